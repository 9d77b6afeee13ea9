package com.boc.bocop.sdk.api.bean.cftproduct;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a purchased-products query.
 */
public class CFTProductBuyEdInfoCriteria extends RequestCriteria {

    private String alias;
    private String memocd;
    private String procur;
    private String sdate;
    private String edate;
    private String pageno;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setMemocd(String memocd) {
        this.memocd = memocd;
    }

    public void setProcur(String procur) {
        this.procur = procur;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }
}
