package cn.com.weltevia.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    /**
     * dp to pixels, rounded: 1dp at density 1.5 gives 2px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The same conversion, under the name the swipe menu code uses.
     */
    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }
}
