package com.boc.bocop.sdk.api.bean.accfund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a reserved-fund balance query. It holds the
 * request it answers and no records.
 */
public class AccFundBalInfo extends ResponseBean {

    public AccFundBalInfo(Object request) {
        super(request);
    }
}
