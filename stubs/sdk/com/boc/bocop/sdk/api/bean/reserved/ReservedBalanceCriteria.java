package com.boc.bocop.sdk.api.bean.reserved;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a reserved-fund balance query.
 */
public class ReservedBalanceCriteria extends RequestCriteria {

    public String userid;
    public String a_route;
    public String accrem;
}
