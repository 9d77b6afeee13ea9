package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a fund 900 transaction.
 */
public class Fund900Criteria extends RequestCriteria {

    public String userid;
    public String accrem;
    public String fnacno;
    public String txntyp;
    public String fncode;
    public String txnamt;
    public String rskcfm;
}
