package cn.com.weltevia.utils.switchbutton;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.weltevia.base.BaseApplication;

/**
 * 手势密码的保存
 *
 * One value is kept per user, the key being the user id.
 */
public class MyPreference {

    private static final String FILE_NAME = "gesture_password";

    private static MyPreference instance;

    private SharedPreferences mPreferences;

    private MyPreference(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MyPreference getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreference(context);
        }
        return instance;
    }

    /**
     * The gesture password of the logged-in user, or null when that user has none.
     */
    public String getPassword() {
        return mPreferences.getString(BaseApplication.getInstance().getLogin_user_id(), null);
    }

    /**
     * Saves the gesture password for the logged-in user.
     */
    public void SavePassword(String password) {
        mPreferences.edit().putString(BaseApplication.getInstance().getLogin_user_id(), password).commit();
    }

    /**
     * Removes the gesture password saved for userId.
     */
    public void RemovePassword(String userId) {
        mPreferences.edit().remove(userId).commit();
    }
}
