package com.boc.bocop.sdk.api.bean.socialsecurity;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a social-security card query.
 */
public class SSCardQueryCriteria extends RequestCriteria {

    public String a_route;
    public String accrem;
    public String agent_code;
    public String citycode;
}
