package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a fund account opening. It holds the
 * request it answers and no records.
 */
public class FundPrivateOpenResponse extends ResponseBean {

    public FundPrivateOpenResponse(Object request) {
        super(request);
    }
}
