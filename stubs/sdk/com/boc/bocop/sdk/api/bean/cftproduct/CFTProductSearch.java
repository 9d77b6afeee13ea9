package com.boc.bocop.sdk.api.bean.cftproduct;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a wealth-product search. It holds the
 * request it answers and no records.
 */
public class CFTProductSearch extends ResponseBean {

    public CFTProductSearch(Object request) {
        super(request);
    }
}
