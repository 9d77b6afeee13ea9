package com.boc.bocop.sdk.api.bean.rate;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): one currency rate record.
 */
public class CurrencyRate {

    private String bBuyRate;
    private String bSaleRate;
    private String currency;
    private String hBuyRate;
    private String hSaleRate;

    public String getbBuyRate() {
        return bBuyRate;
    }

    public String getbSaleRate() {
        return bSaleRate;
    }

    public String getCurrency() {
        return currency;
    }

    public String gethBuyRate() {
        return hBuyRate;
    }

    public String gethSaleRate() {
        return hSaleRate;
    }
}
