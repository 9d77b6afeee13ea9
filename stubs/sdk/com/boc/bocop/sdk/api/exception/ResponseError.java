package com.boc.bocop.sdk.api.exception;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): an error answer of the
 * open platform, handed to ResponseListener.onError.
 */
public class ResponseError extends Error {

    public ResponseError(String message) {
        super(message);
    }
}
