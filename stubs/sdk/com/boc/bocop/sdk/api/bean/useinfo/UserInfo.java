package com.boc.bocop.sdk.api.bean.useinfo;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): one user information record.
 */
public class UserInfo {

    private String accno;
    private String alias;
    private String usrid;
    private String time;
    private String probank;

    public String getAccno() {
        return accno;
    }

    public String getAlias() {
        return alias;
    }

    public String getUsrid() {
        return usrid;
    }

    public String getTime() {
        return time;
    }

    public String getProbank() {
        return probank;
    }
}
