package com.boc.bocop.sdk.api.bean.cftproduct;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): one purchased wealth-product record.
 */
public class BuyEdInfo {

    private String attr;
    private String barprc;
    private String chrrcd;
    private String iscncl;
    private String proid;
    private String txcnt;

    public String getAttr() {
        return attr;
    }

    public String getBarprc() {
        return barprc;
    }

    public String getChrrcd() {
        return chrrcd;
    }

    public String getIscncl() {
        return iscncl;
    }

    public String getProid() {
        return proid;
    }

    public String getTxcnt() {
        return txcnt;
    }
}
