package com.boc.bocop.sdk.api.bean.oauth;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a login, the
 * user id typed in the login dialog and the access token made for it.
 */
public class BOCOPOAuthInfo extends ResponseBean {

    private final String userId;
    private final String access_token;

    public BOCOPOAuthInfo(String userId, String accessToken) {
        this.userId = userId;
        this.access_token = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccess_token() {
        return access_token;
    }
}
