package com.boc.bocop.sdk.api.bean.fund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a fund 900 transaction. It holds the
 * request it answers and no records.
 */
public class Fund900Response extends ResponseBean {

    public Fund900Response(Object request) {
        super(request);
    }
}
