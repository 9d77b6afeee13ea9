package com.boc.bocop.sdk.api.bean.useinfo;

import com.boc.bocop.sdk.api.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of a user information query. It holds the
 * request it answers and no records: a count of 0 and an empty list.
 */
public class UserInfoSearch extends ResponseBean {

    private int record_count;
    private final List<UserInfo> users = new ArrayList<>();

    public UserInfoSearch(Object request) {
        super(request);
    }

    public int getRecord_count() {
        return record_count;
    }

    public List<UserInfo> getUsers() {
        return users;
    }
}
