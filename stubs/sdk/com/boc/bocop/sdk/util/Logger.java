package com.boc.bocop.sdk.util;

import android.util.Log;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the SDK's log, written to
 * android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
