package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a fund redemption. It holds the
 * request it answers and no records.
 */
public class FundPrivateRedeemResponse extends ResponseBean {

    public FundPrivateRedeemResponse(Object request) {
        super(request);
    }
}
