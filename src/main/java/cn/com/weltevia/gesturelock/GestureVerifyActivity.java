/*
 * Shows a gesture grid that checks the drawn pattern against the code stored in MyPreference. On a
 * match it finishes with RESULT_OK; on a miss it shows a red, shaking tip. The launching Intent
 * supplies a phone number and a flag that shows the title bar with its cancel button. Tapping
 * forget-gesture clears the cookie and token and starts a new login. The activity stays registered
 * on the EventBus from onCreate to onDestroy, so it receives the resulting LoginEvent. It then
 * sends the login result request, and on a reply with code "0000" it closes and removes the stored
 * gesture for that user.
 */
package cn.com.weltevia.gesturelock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseNetworkActivity;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.gesturelock.widget.GestureContentView;
import cn.com.weltevia.gesturelock.widget.GestureDrawline;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.TestSuit;
import cn.com.weltevia.utils.ToastUtil;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;

import org.json.JSONObject;

/**
 * [手势密码验证界面]
 */
public class GestureVerifyActivity extends BaseNetworkActivity implements View.OnClickListener {

    /**
     * [携带的参数-已登陆的电话号码]
     */
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    /**
     * Looked up with the same id as mTopLayout, so both fields hold one view. It is made visible
     * only when mShowTitle is true.
     */
    private RelativeLayout mOkGestureCodeTitle;
	/**
     * [手势密码视图]
     */
    private GestureContentView mGestureContentView;

    /**
     * [顶部提示信息]
     */
    private TextView mTextTip;

    /**
     * [容器框架]
     */
    private FrameLayout mGestureContainer;

    /**
     * [忘记手势密码]
     */
    private TextView mTextForget;

    /**
     * [切换其他帐户]
     */
    private TextView mTextOther;

    /**
     * [获取传递过来的电话号码]
     */
    private String mParamPhoneNumber;
    private TextView mtileBack;
    private Context mcontext;
    private TextView mTextTitle;
    // 是否显示顶部标题栏及取消按钮，由启动方通过 Intent 传入
    private boolean mShowTitle;
    private TextView mTextCancel;
    private TextView mTextPhoneNumber;
    private ImageView mImgUserLogo;
    private RelativeLayout mTopLayout;
    private long mExitTime = 0;
    /**
     * True only between loginAgain and goIntoApp; while it is false, a LoginEvent posted by any
     * other login flow changes nothing here.
     */
    private boolean mLoginAgainPending = false;
    /**
     * User id and access token from the last accepted LoginEvent, also copied into BaseApplication
     * before the login result request is sent.
     */
    private String openAccount;
    private String openTicket;
	private SharedPreferences sp;
	/**
	 * The stored gesture code, read from MyPreference rather than from the Intent, and handed to
	 * the grid when it is built.
	 */
	private String mGesturePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gesture_verify);
        // 接收登录结果事件
        EventBus.getDefault().register(this);
        // Must run before setUpViews and setUpListeners. Both read mShowTitle, and the gesture
        // view is built with the stored code read here.
        ObtainExtraData();
        setUpViews();
        setUpListeners();
        mcontext = this;
        // UI 判断
        if (mShowTitle) {
            mOkGestureCodeTitle.setVisibility(View.VISIBLE);
        }
        // The activity is added to ActivityCollector after its views exist, so the collector only
        // ever holds a fully set-up instance.
        ActivityCollector.addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so a closed screen hears no more login events.
        EventBus.getDefault().unregister(this);
    }

  

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses return false without reaching the superclass handler, which is where
        // the default back handling starts, so back does not leave the screen by that route.
        if ((keyCode) == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * [获得宿主页面传递的参数]
     */
    private void ObtainExtraData() {
        Intent receiveIntent = getIntent();
        this.mParamPhoneNumber = receiveIntent.getStringExtra(PARAM_PHONE_NUMBER);
        // true:显示标题栏 false:正常情况
        mShowTitle = receiveIntent.getBooleanExtra("mTieleStatus", false);
		mGesturePassword = MyPreference.getInstance(this).getPassword();
        
    }

    /**
     * [初始化控件]
     */
    private void setUpViews() {
    	
        mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        // mTextCancel is looked up only under this flag, and setUpListeners checks the same flag
        // before using it; without the flag the field stays null, so the two checks must change
        // together.
        if (mShowTitle) {
            mTextCancel = (TextView) findViewById(R.id.text_cancel);
        }
        mImgUserLogo = (ImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
       
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
      
       
         mOkGestureCodeTitle=(RelativeLayout) findViewById(R.id.top_layout);
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, true, mGesturePassword, new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkedSuccess() {
                mGestureContentView.clearDrawlineState(0L);
                Toast.makeText(GestureVerifyActivity.this, GestureVerifyActivity.this.getResources().getString(R.string.password_ok), Toast.LENGTH_LONG).show();

                // A caller that asked for a result learns that the pattern passed.
                GestureVerifyActivity.this.setResult(RESULT_OK);
                GestureVerifyActivity.this.finish();
             
            }

            @Override
            public void checkedFail() {
                // A wrong pattern passes 1300L where a match passes 0L, so the two outcomes clear
                // the drawn line differently.
                mGestureContentView.clearDrawlineState(1300L);
                mTextTip.setVisibility(View.VISIBLE);
                mTextTip.setTextColor(Color.RED);
                mTextTip.setText(Html.fromHtml(GestureVerifyActivity.this.getResources().getString(R.string.password_error)));

                // 左右移动动画
                Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                mTextTip.startAnimation(shakeAnimation);
            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
     

    }

    /**
     * [初始化监听器]
     */
    private void setUpListeners() {
    	if (mShowTitle) {
            mTextCancel.setOnClickListener(this);
        }
    
        mTextForget.setOnClickListener(this);
       

    }

    /**
     * [获取保护手机号码]
     */
    private String getProtectedMobile(String paramPhoneNumber) {

        // An empty value or one shorter than 11 characters yields an empty string instead of
        // throwing on the subSequence calls below.
        if (TextUtils.isEmpty(paramPhoneNumber) || paramPhoneNumber.length() < 11) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Keeps the first three and the last four of eleven characters, for example 12345678901
        // becomes 123****8901; any characters after the eleventh are dropped.
        builder.append(paramPhoneNumber.subSequence(0, 3));
        builder.append("****");
        builder.append(paramPhoneNumber.subSequence(7, 11));

        return builder.toString();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // This case is reached only when mShowTitle is true, since otherwise no listener is
            // set on the cancel view.
            case R.id.text_cancel:
                 this.finish();
                break;
            case R.id.text_forget_gesture:
                loginAgain();
                break;
            default:
                break;
        }
    }
    
    /**
     * Forget-gesture path. It drops the cookie and token, then calls TestSuit.testlogin.
     * mLoginAgainPending is set first so that a LoginEvent arriving afterwards is acted on.
     */
    private void loginAgain() {
        mLoginAgainPending = true;
        BaseApplication.getInstance().setCookie(null);
        BaseApplication.getInstance().setLogin_access_token(null);
        TestSuit.testlogin(this, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
    }
    

    public void onEventMainThread(CustemEvent.LoginEvent event) {
        BOCOPOAuthInfo authInfo = event.getBOCOPOAuthInfo();
      
        // Both checks are needed: a null info carries no user, and a login not started by
        // loginAgain must not reset this screen's stored gesture.
        if (authInfo != null&&mLoginAgainPending) {

            openAccount = authInfo.getUserId();
            openTicket = authInfo.getAccess_token();

        	Log.e("openAccount", openAccount);
        	// The user id stored here is the one goIntoApp later uses to remove the stored
        	// gesture.
        	BaseApplication.getInstance().setLogin_user_id(openAccount);
            BaseApplication.getInstance().setLogin_access_token(openTicket);
            // This activity is passed as the context and in both trailing arguments of the
            // request.
            Just.sendLoginResultRequest(this, openAccount, openTicket,
                    this, this);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
    	// Only a successful login result leads into goIntoApp; the base class shows any other.
    	super.onResponse(response);
    	if ("0000".equals(status.getCode())) {
    		goIntoApp();
    	}
    }

    /**
     * Ends the forget-gesture flow. It resets mLoginAgainPending so later login events are ignored, and
     * deletes the stored gesture for the user id saved in onEventMainThread.
     */
    private void goIntoApp() {
    	// finish only schedules the close, so the flag reset, toast and gesture removal below
    	// still run.
    	finish();
    	mLoginAgainPending = false;
    	 ToastUtil.getInstance().toastInCenter(this, "验证密码通过");
    	  MyPreference.getInstance(this).RemovePassword(BaseApplication.getInstance().getLogin_user_id());
    
    }
    public void onEventMainThread(CustemEvent.CancleLoginEvent event) {
    	if (event.getCancleLogin()) {
    		
		}
    }

}
