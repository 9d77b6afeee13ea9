package com.boc.bocop.sdk.api.bean.reserved;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a reserved-fund transaction query.
 */
public class ReservedDealCriteria extends RequestCriteria {

    public String a_route;
    public String accrem;
    public String sdate;
    public String edate;
    public String index;
    public String citycode;
}
