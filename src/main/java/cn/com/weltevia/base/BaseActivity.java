/*
 * Base for screens that share session time-outs and fragment handling. onCreate calls initData,
 * setupTitle and setupViews in that order, then starts an idle countdown; any touch restarts it.
 * If the countdown fires while a cookie is held, a dialog clears the session and returns to login.
 * onStop notes when the app leaves the foreground, and onRestart may then ask for gesture
 * verification and shows the same time-out dialog if the time away reached the limit. Fragments
 * shown in content_layout are tracked in a list so the top one can be removed.
 */
package cn.com.weltevia.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.LoginActivity;
import cn.com.weltevia.gesturelock.GestureVerifyActivity;
import cn.com.weltevia.initial.Initial;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends BaseNetworkActivity implements View.OnClickListener, Initial {
    /**
     * When a subclass sets this to false, the next return from the background skips gesture
     * verification once, and onRestart then sets it back to true.
     */
    public boolean isfirst = true;
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    private static final int SHOW_TIMEOUT_DIALOG = 0;
    // 闲置超时后弹出登录超时对话框
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_TIMEOUT_DIALOG:
                    // Only a session that still has a cookie gets the dialog, so after logout the
                    // message arrives and nothing is shown.
                    if (BaseApplication.getInstance().getCookie() != null) {
                        CustomDialog dialog = new CustomDialog(BaseActivity.this, getResources().getString(R.string.time_out), getResources().getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseApplication.getInstance().setCookie(null);
                                BaseApplication.getInstance().setLogin_access_token(null);
                                // Finishes the tracked activities before starting login, so the
                                // login screen is left as the only new screen; this activity is
                                // finished last.
                                ActivityCollector.finishAll();
                                BaseActivity.this.startActivity(new Intent(mcontext, LoginActivity.class));
                                BaseApplication.getInstance().setMessagenumber(0);
                                BaseActivity.this.finish();
                            }
                        });
                        // Skips the dialog when the activity is already finishing, since its
                        // window may be gone.
                        if (!BaseActivity.this.isFinishing())
                            dialog.show();
                    }
                    break;
            }

        }
    };
    /**
     * False from an onStop that found the app in the background until the next onRestart handles
     * that return.
     */
    public boolean isActive = true;
    Context mcontext;
    /**
     * Wall-clock milliseconds of the last background stop; stays 0 until the app first leaves the
     * foreground.
     */
    private long startTime;
    private long endTime;
    /**
     * 保存fragment的集合
     */
    protected List<Fragment> fragments = new ArrayList<Fragment>();
    private SharedPreferences sp;
    /**
     * The same limit serves the idle countdown and the background check, 900000 ms, which is 15
     * minutes.
     */
    private long timeoutMillis;
    public boolean mDialogFrist = true;
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeoutMillis = 900000;

        initData();
        setupTitle();
        setupViews();

        // Assigned only after the three setup calls, so mcontext is still null inside initData,
        // setupTitle and setupViews.
        mcontext = this;

        // Starts the first countdown: with no touch for 15 minutes the handler receives
        // SHOW_TIMEOUT_DIALOG.
        Message msg = mHandler.obtainMessage(SHOW_TIMEOUT_DIALOG);
        mHandler.sendMessageDelayed(msg, timeoutMillis);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Press, lift and drag count as activity, while other actions such as cancel leave the
        // countdown running; the event is always passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                resetTime();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetTime() {
        // Removing the pending message first keeps exactly one countdown; without it each touch
        // would queue another dialog.
        mHandler.removeMessages(SHOW_TIMEOUT_DIALOG);
        Message msg = mHandler.obtainMessage(SHOW_TIMEOUT_DIALOG);
        mHandler.sendMessageDelayed(msg, timeoutMillis);


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isActive) {
            // The time away from the background stop ends with this return.
            endTime = System.currentTimeMillis();
            // A restart after a background stop opens gesture verification if a password is saved.
            if(isfirst){
                if (MyPreference.getInstance(mcontext).getPassword() != null) {
                    Intent intent = new Intent(this, GestureVerifyActivity.class);
                    // Not for a result: a passed pattern answers RESULT_OK, which a subclass
                    // would take for its own request (PersonalMessageActivity's camera is 1).
                    startActivity(intent);
                }
            }else {
                isfirst = true;
            }

            isActive = true;
        }
        // Only the last background stay counts: moves between the app's own screens change
        // neither time. The second test holds only for startTime above zero. Example: endTime
        // 1000000 and startTime 50000 give 950000, passing both.
        if (endTime - startTime >= timeoutMillis && endTime - startTime < endTime) {
            Log.e("弹得是后台时间过长", "2222222222222");

            //设置登录超时
            dialog = new CustomDialog(BaseActivity.this, getResources().getString(R.string.time_out), getResources().getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same session clean-up as the idle dialog, except that the message count
                    // is left unchanged.
                    BaseApplication.getInstance().setCookie(null);
                    BaseApplication.getInstance().setLogin_access_token(null);
                    ActivityCollector.finishAll();
                    startActivity(new Intent(mcontext, LoginActivity.class));
                    finish();
                }
            });
            dialog.show();
        }
        // Cleared on every restart, including one that did not follow a background stop.
        BaseApplication.getInstance().setInBackground(false);

    }




    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop caused by another of the app's own screens leaves the process in the foreground,
        // so only leaving the app starts the background clock.
        if (!isAppOnForeground()) {
            startTime = System.currentTimeMillis();
            isActive = false;
            BaseApplication.getInstance().setInBackground(true);
        }

    }


    /**
     * The first two fragments are added and tracked, so the list never holds more than two. From
     * the third call on, the new fragment replaces the container's content and is not added to the
     * list. Commits allow state loss, so a call made after the state is saved does not throw.
     */
    protected void addFragment(Fragment targetFragment) {

        if(fragments.size()<2){
            fragments.add(targetFragment);
            FragmentTransaction tran = this.getSupportFragmentManager().beginTransaction();
            tran.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
            tran.add(R.id.content_layout,targetFragment,targetFragment.getClass().getSimpleName());//APP界面中间的FrameLayout
            tran.commitAllowingStateLoss();
        }else{
            FragmentTransaction tran = this.getSupportFragmentManager().beginTransaction();
            tran.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
            tran.replace(R.id.content_layout,targetFragment,targetFragment.getClass().getSimpleName());//APP界面中间的FrameLayout
            tran.commitAllowingStateLoss();

        }

    }




    /**
     * 控制fragment显示的方法
     */
    protected void removeTopFragment(){

        int size = fragments.size();

        // Removes only while two are tracked, so the first fragment always stays; the list entry
        // is dropped after the removal is committed.
        if(size>=2){
            FragmentTransaction tran = this.getSupportFragmentManager().beginTransaction();
            tran.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out);
            tran.remove(fragments.get(size-1));
            tran.commitAllowingStateLoss();
            fragments.remove(size-1);

        }
    }











    /**
     * 判断程序是否在前台运行
     *
     * @return
     */
    public boolean isAppOnForeground() {
        // Looks for a running process named like this package whose importance is FOREGROUND. A
        // null process list counts as background.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroyed screen keeps no idle countdown, so no time-out dialog is built on it.
        mHandler.removeMessages(SHOW_TIMEOUT_DIALOG);

        dialog = null;
    }

}
