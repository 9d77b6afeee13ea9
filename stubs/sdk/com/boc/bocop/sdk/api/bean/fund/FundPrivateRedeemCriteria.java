package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a fund redemption.
 */
public class FundPrivateRedeemCriteria extends RequestCriteria {

    public String userid;
    public String accrem;
    public String fnacno;
    public String fncode;
    public String cntflg;
    public String txnquty;
}
