package cn.com.weltevia.utils.FinishActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * activity栈：登录超时、手势验证通过等时机一次关闭记录下的全部界面。
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every recorded activity that is not already finishing, then forgets them all.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
