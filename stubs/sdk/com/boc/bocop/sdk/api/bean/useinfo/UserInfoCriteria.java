package com.boc.bocop.sdk.api.bean.useinfo;

import com.boc.bocop.sdk.api.bean.RequestCriteria;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): criteria of a user information query.
 */
public class UserInfoCriteria extends RequestCriteria {

    private String accno;
    private String alias;
    private String is_financial;
    private String pageno;
    private String trantype;

    public void setAccno(String accno) {
        this.accno = accno;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIs_financial(String is_financial) {
        this.is_financial = is_financial;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public void setTrantype(String trantype) {
        this.trantype = trantype;
    }
}
