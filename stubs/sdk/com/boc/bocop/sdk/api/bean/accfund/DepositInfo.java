package com.boc.bocop.sdk.api.bean.accfund;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): one reserved-fund deposit record.
 */
public class DepositInfo {

    private String amount;
    private String date;
    private String rtnmsg;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getRtnmsg() {
        return rtnmsg;
    }
}
