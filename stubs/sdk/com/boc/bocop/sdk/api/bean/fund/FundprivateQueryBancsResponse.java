package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a fund account query. It holds the
 * request it answers and no records.
 */
public class FundprivateQueryBancsResponse extends ResponseBean {

    public FundprivateQueryBancsResponse(Object request) {
        super(request);
    }
}
