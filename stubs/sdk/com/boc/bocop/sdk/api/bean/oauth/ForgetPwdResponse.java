package com.boc.bocop.sdk.api.bean.oauth;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a password
 * reset. The stand-in resets through the caller's forgotten-password link, so it never sends one.
 */
public class ForgetPwdResponse extends ResponseBean {

    private String forgetPwd_success;

    public String getForgetPwd_success() {
        return forgetPwd_success;
    }
}
