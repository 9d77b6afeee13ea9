package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a fund account opening.
 */
public class FundPrivateOpenCriteria extends RequestCriteria {

    public String accrem;
    public String addflg;
}
