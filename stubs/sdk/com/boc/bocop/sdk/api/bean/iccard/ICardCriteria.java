package com.boc.bocop.sdk.api.bean.iccard;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of an IC card
 * query, the user alone for a balance, or with a date range (yyyyMMdd) and paging for transactions.
 */
public class ICardCriteria extends RequestCriteria {

    private final String userid;
    private final String sdate;
    private final String edate;
    private final String index;
    private final String count;

    public ICardCriteria(String userid) {
        this(userid, null, null, null, null);
    }

    public ICardCriteria(String userid, String sdate, String edate, String index, String count) {
        this.userid = userid;
        this.sdate = sdate;
        this.edate = edate;
        this.index = index;
        this.count = count;
    }
}
