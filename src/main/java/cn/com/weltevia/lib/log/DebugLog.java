/*
 * Every message goes to logcat at debug level under one fixed tag.
 */
package cn.com.weltevia.lib.log;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {

	private static final String TAG = "weltevia";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
