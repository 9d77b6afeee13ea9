package com.boc.bocop.sdk.api.bean.socialsecurity;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a social-security card or reserved-fund query. It holds the
 * request it answers and no records.
 */
public class SSCardQueryList extends ResponseBean {

    public SSCardQueryList(Object request) {
        super(request);
    }
}
