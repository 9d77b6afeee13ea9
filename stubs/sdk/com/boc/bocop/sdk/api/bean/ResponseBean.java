package com.boc.bocop.sdk.api.bean;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the base of every answer
 * handed to ResponseListener.onComplete. The stand-in has no bank data, so an answer to a query
 * holds only the request it answers (criteria object or argument list), shown by toString.
 */
public class ResponseBean {

    private final Object mRequest;

    public ResponseBean() {
        this(null);
    }

    public ResponseBean(Object request) {
        mRequest = request;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{request=" + mRequest + "}";
    }
}
