package com.boc.bocop.sdk.api.bean.cftproduct;

import com.boc.bocop.sdk.api.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a purchased wealth-products query. It holds the
 * request it answers and no records: a count of 0 and an empty list.
 */
public class CFTProductBuyEdInfo extends ResponseBean {

    private int rcdcnt;
    private final List<BuyEdInfo> buyEdInfos = new ArrayList<>();

    public CFTProductBuyEdInfo(Object request) {
        super(request);
    }

    public int getRcdcnt() {
        return rcdcnt;
    }

    public List<BuyEdInfo> getBuyEdInfos() {
        return buyEdInfos;
    }
}
