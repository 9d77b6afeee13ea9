package com.boc.bocop.sdk.api.bean.rate;

import com.boc.bocop.sdk.api.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a currency rate query. It holds the
 * request it answers and no records: a count of 0 and an empty list.
 */
public class CurrencyRateSearch extends ResponseBean {

    private int rcdcnt;
    private final List<CurrencyRate> rates = new ArrayList<>();

    public CurrencyRateSearch(Object request) {
        super(request);
    }

    public int getRcdcnt() {
        return rcdcnt;
    }

    public List<CurrencyRate> getRates() {
        return rates;
    }
}
