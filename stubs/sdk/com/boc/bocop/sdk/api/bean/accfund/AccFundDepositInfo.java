package com.boc.bocop.sdk.api.bean.accfund;

import com.boc.bocop.sdk.api.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a reserved-fund deposit query. It holds the
 * request it answers and no records: a count of 0 and an empty list.
 */
public class AccFundDepositInfo extends ResponseBean {

    private int rcdcnt;
    private final List<DepositInfo> depositInfos = new ArrayList<>();

    public AccFundDepositInfo(Object request) {
        super(request);
    }

    public int getRcdcnt() {
        return rcdcnt;
    }

    public List<DepositInfo> getDepositInfos() {
        return depositInfos;
    }
}
