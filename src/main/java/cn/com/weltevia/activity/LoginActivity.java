/*
 * Drives login: onCreate opens the open-platform login dialog, whose result arrives as EventBus
 * events on the main thread; a successful login is posted to the fees server as LoginResult, and a
 * 0000 reply starts the learning-platform lookup. Every lookup outcome (known user, unknown user
 * or failure) ends in goIntoPayment, which picks the next screen and closes this one. openAccount
 * and openTicket carry the login from the event handler to the lookup.
 */
package cn.com.weltevia.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.com.weltevia.ApiService;
import cn.com.weltevia.EventBean;
import cn.com.weltevia.User12xueBean.User12xue;
import cn.com.weltevia.activity.sign.FirstSignFeeUsersActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseNetworkActivity;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.SharedPreferencesUtil;
import cn.com.weltevia.utils.TestSuit;

import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 登录：打开开放平台的登录框，登录结果经 EventBus 回来后向缴费服务器发 LoginResult，
 * 成功后向学习平台查询该用户（结果以 EventBean 告诉 H5Activity），再进入缴费模块。
 * 由 H5Activity 的 login_boc（int extra "code"，登录方式）、BaseActivity 的登录超时对话框
 * 和没人登录时的轮询通知启动。
 */
public class LoginActivity extends BaseNetworkActivity {

    /**
     * 登录方式类型标识，作为 usertype 交给学习平台
     */
    private int code;

    private String openAccount;
    private String openTicket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when there is no "code" extra; it is sent to the learning platform as a
        // string, e.g. 2 becomes "2".
        code = getIntent().getIntExtra("code", 0);

        ActivityCollector.addActivity(this);
        // 接收登录结果、取消登录事件
        EventBus.getDefault().register(this);

        // 登录框的注册、忘记密码链接由 TestSuit 打开 RegistWebViewActivity
        TestSuit.testOAuth(this, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
    }

    /**
     * 登录成功：保存用户号和 access_token，向缴费服务器登录
     */
    public void onEventMainThread(CustemEvent.LoginEvent event) {
        BOCOPOAuthInfo authInfo = event.getBOCOPOAuthInfo();
        // An event without auth info is ignored, which leaves the page open with nothing sent.
        if (authInfo != null) {
            openAccount = authInfo.getUserId();
            openTicket = authInfo.getAccess_token();

            // Saved globally first, because goIntoPayment later builds its per-user key from this
            // user id.
            BaseApplication.getInstance().setLogin_user_id(openAccount);
            BaseApplication.getInstance().setLogin_access_token(openTicket);

            Just.sendLoginResultRequest(this, openAccount, openTicket, this, this);
        }
    }

    /**
     * 取消登录：关闭本页
     */
    public void onEventMainThread(CustemEvent.CancleLoginEvent event) {
        if (event.getCancleLogin()) {
            finish();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // super.onResponse must run first to set method and status for this reply; any other
        // method or code leaves the user on this page.
        if ("LoginResult".equals(method) && "0000".equals(status.getCode())) {
            queryUserinfo();
        }
    }

    /**
     * 向学习平台查询该用户：认识则保存并发 EventBean(1)，否则发 EventBean(-2)（H5 页面绑定手机），
     * 然后进入缴费模块
     */
    private void queryUserinfo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.learning-platform.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService api = retrofit.create(ApiService.class);
        // mobile、secret、auth 暂无来源，先传空串（占位）
        Call<User12xue> call = api.listUserinfo("", openAccount, Constant2.CONSUMER_SECRET,
                String.valueOf(code), Constant2.CONSUMER_KEY, "", "");
        // On Android, Retrofit runs these callbacks on the main thread, where goIntoPayment starts
        // the next activity.
        call.enqueue(new Callback<User12xue>() {
            @Override
            public void onResponse(Call<User12xue> call, Response<User12xue> response) {
                User12xue body = response.body();
                // A null body, as for a non-2xx reply, or a missing uid counts as an unknown user.
                if (body != null && body.getUid() != null) {
                    BaseApplication.getInstance().setUser12xue(body);
                    EventBus.getDefault().post(new EventBean(1));
                } else {
                    EventBus.getDefault().post(new EventBean(-2));
                }
                goIntoPayment();
            }

            @Override
            public void onFailure(Call<User12xue> call, Throwable t) {
                // A network or parsing failure is treated like an unknown user.
                EventBus.getDefault().post(new EventBean(-2));
                goIntoPayment();
            }
        });
    }

    /**
     * 该用户第一次登录（FirstSignFeeUsersActivity 还没把 "<userId>siginiguserid" 存成 1）进首次签约页，
     * 否则进首页
     */
    private void goIntoPayment() {
        // For example, user id 1001 gives "1001siginiguserid"; when nothing is stored the value
        // reads as 0, which leads to first signing.
        String key = BaseApplication.getInstance().getLogin_user_id() + "siginiguserid";
        Intent intent;
        if (SharedPreferencesUtil.getValue(this, key, 0) == 1) {
            intent = new Intent(this, HomeActivity1.class);
        } else {
            intent = new Intent(this, FirstSignFeeUsersActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
