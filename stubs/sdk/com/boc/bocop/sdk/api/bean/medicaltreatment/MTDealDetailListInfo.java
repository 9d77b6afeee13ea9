package com.boc.bocop.sdk.api.bean.medicaltreatment;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a medical-card transaction query. It holds the
 * request it answers and no records.
 */
public class MTDealDetailListInfo extends ResponseBean {

    public MTDealDetailListInfo(Object request) {
        super(request);
    }
}
