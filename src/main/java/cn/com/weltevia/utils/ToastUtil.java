/*
 * Shows short toast messages centred on the screen, through one lazily created instance that every
 * caller shares via getInstance.
 */
package cn.com.weltevia.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕居中的提示
 */
public class ToastUtil {

    private static ToastUtil instance;

    /**
     * Synchronized so that two first calls at once still create only one instance.
     */
    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void toastInCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
