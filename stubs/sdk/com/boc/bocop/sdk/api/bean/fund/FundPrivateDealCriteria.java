package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a fund purchase.
 */
public class FundPrivateDealCriteria extends RequestCriteria {

    public String userid;
    public String buytyp;
    public String accrem;
    public String fnacno;
    public String fncode;
    public String txnamt;
    public String rskcfm;
}
