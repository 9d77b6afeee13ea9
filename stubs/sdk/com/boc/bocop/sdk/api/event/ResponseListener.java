package com.boc.bocop.sdk.api.event;

import com.boc.bocop.sdk.api.bean.ResponseBean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the answer of one request,
 * called on the main thread.
 */
public interface ResponseListener {

    void onComplete(ResponseBean responseBean);

    void onCancel();

    void onError(Error error);

    void onException(Exception exception);
}
