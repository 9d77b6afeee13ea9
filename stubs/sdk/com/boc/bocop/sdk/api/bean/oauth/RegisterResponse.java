package com.boc.bocop.sdk.api.bean.oauth;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a
 * registration. The stand-in registers through the caller's register link, so it never sends one.
 */
public class RegisterResponse extends ResponseBean {
}
