package com.boc.bocop.sdk.api.bean.iccard;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): one IC card transaction record.
 */
public class ICardTransfer {

    private String trantm;
    private String amount;
    private String trntyp;
    private String chnnal;
    private String remark;

    public String getTrantm() {
        return trantm;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrntyp() {
        return trntyp;
    }

    public String getChnnal() {
        return chnnal;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Text for a channel code. The stand-in has no channel table of the bank, so it names the code.
     */
    public String getChnnalInfo(int chnnal) {
        return "渠道" + chnnal;
    }
}
