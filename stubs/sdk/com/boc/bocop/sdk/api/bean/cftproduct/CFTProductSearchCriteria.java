package com.boc.bocop.sdk.api.bean.cftproduct;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a wealth-product search.
 */
public class CFTProductSearchCriteria extends RequestCriteria {

    private String alias;
    private String proid;
    private String brndid;
    private String prosta;
    private String procur;
    private String prorty;
    private String protrm;
    private String pageno;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setProid(String proid) {
        this.proid = proid;
    }

    public void setBrndid(String brndid) {
        this.brndid = brndid;
    }

    public void setProsta(String prosta) {
        this.prosta = prosta;
    }

    public void setProcur(String procur) {
        this.procur = procur;
    }

    public void setProrty(String prorty) {
        this.prorty = prorty;
    }

    public void setProtrm(String protrm) {
        this.protrm = protrm;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }
}
