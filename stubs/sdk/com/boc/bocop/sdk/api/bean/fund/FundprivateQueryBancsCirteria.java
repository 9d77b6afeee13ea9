package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a fund account query.
 */
public class FundprivateQueryBancsCirteria extends RequestCriteria {

    public String userid;
    public String accrem;
    public String addflg;
}
