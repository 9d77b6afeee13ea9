package cn.com.weltevia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseNetworkActivity;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.http.methods.OkHttpClientManager;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.TestSuit;
import cn.com.weltevia.utils.ToastUtil;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Drops any existing bank session and logs in again, then waits on the EventBus for the result.
 * The back key is swallowed, so the screen closes only on success, a failed login result or a
 * cancel event.
 */
public class VerifyLoginActivity extends BaseNetworkActivity implements
        OkHttpClientManager.ResultCallback {

    private SharedPreferences sharedPreference;
    private static MyPreference preference = null;

    private String packageName = "";
    private String openTicket;
    private String openAccount;
    private List<Map<String, Object>> saplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: log out, clear cookie and token, then log in, so the new login never
        // reuses the previous session's token.
        TestSuit.testLogoutOauth(this, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
        BaseApplication.getInstance().setCookie(null);
        BaseApplication.getInstance().setLogin_access_token(null);//clear origin access_token for autologin
        TestSuit.testlogin(this, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);//autologin

        BaseApplication.getInstance().setLoginResultReceived(false);
        // Pairs with unregister in onDestroy; without it the login and cancel events below never
        // arrive.
        EventBus.getDefault().register(this);
    }



    // Get Authorization Code from BOC and get access_token by authentication
    public void onEventMainThread(CustemEvent.LoginEvent event) {

        BOCOPOAuthInfo authInfo = event.getBOCOPOAuthInfo();
        // A null auth info stores and sends nothing, and the screen stays open.
        if (authInfo != null) {
            openAccount = authInfo.getUserId();
            openTicket = authInfo.getAccess_token();

            BaseApplication.getInstance().setLogin_user_id(openAccount);
            BaseApplication.getInstance().setLogin_access_token(openTicket);

            // This activity is both context and callback; a JSON reply arrives in
            // onResponse(JSONObject).
            Just.sendLoginResultRequest(this, openAccount, openTicket, this, this);

        }
    }

    /**
     * Only a cancel event carrying true closes the screen.
     */
    public void onEventMainThread(CustemEvent.CancleLoginEvent event) {
        if(event.getCancleLogin()){
            finish();
        }
    }

    /**
     * Closes this screen, removes the saved password for the current user id, then finishes every
     * activity ActivityCollector tracks.
     */
    private void goIntoApp() {

        finish();
        ToastUtil.getInstance().toastInCenter(this, "验证密码通过");

        MyPreference.getInstance(this).RemovePassword(
                BaseApplication.getInstance().getLogin_user_id());


        ActivityCollector.finishAll();


    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);

        // onCreate set this to false; it turns true only after a JSON reply.
        BaseApplication.getInstance().setLoginResultReceived(true);
        // Only a successful login result goes into the app; the base class has shown any other,
        // and the screen closes as on a cancelled login.
        if ("0000".equals(status.getCode())) {
            goIntoApp();
        } else {
            finish();
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class shows the error; the screen then closes as on a cancelled login.
        super.onErrorResponse(error);
        finish();
    }

    @Override
    public void onResponse(Object response) {


    }

    @Override
    public void onError(Request request, Exception e) {

    }


    //禁止用户点击取消按钮
    @Override
    public void onBackPressed() {

        //不做任何操作
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
