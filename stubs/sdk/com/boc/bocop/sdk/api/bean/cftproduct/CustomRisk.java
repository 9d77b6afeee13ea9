package com.boc.bocop.sdk.api.bean.cftproduct;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of the risk-assessment query. It holds the
 * request it answers and no records.
 */
public class CustomRisk extends ResponseBean {

    public CustomRisk(Object request) {
        super(request);
    }
}
