package com.boc.bocop.sdk.api.bean.medicaltreatment;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a medical-card transaction query.
 */
public class MTCardDealQueryCriteria extends RequestCriteria {

    public String a_route;
    public String accrem;
    public String citycode;
}
