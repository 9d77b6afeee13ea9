package cn.com.weltevia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置值
 *
 * All of them are kept in the "config" file (e.g. "&lt;userId&gt;siginiguserid" = 1 once that
 * user has been through the first-login fee unit screen).
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * The int saved under key, or defValue when none is.
     */
    public static int getValue(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }
}
