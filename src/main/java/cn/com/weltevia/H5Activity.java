/*
 * Hosts the HTML5 main page inside the uzmap ExternalActivity and links it to native screens. On
 * creation it registers named HTML5 event listeners, subscribes to the EventBus and starts an
 * asynchronous version check that may show an update dialog. A login_boc event from the page opens
 * LoginActivity. EventBean codes 1 and -2 are turned into JSON and sent back to the page through
 * sendEventToHtml5. The EventBus registration made in onCreate is released in onDestroy.
 */
package cn.com.weltevia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;

import cn.com.weltevia.User12xueBean.UpdateInfoBean;
import cn.com.weltevia.User12xueBean.User12xue;
import cn.com.weltevia.activity.LoginActivity;
import cn.com.weltevia.activity.ProgressbarOnloadingActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;

import com.uzmap.pkg.openapi.ExternalActivity;
import com.uzmap.pkg.openapi.Html5EventListener;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 父亲端H5主界面module
 */
public class H5Activity extends ExternalActivity {
    /**
     * 登录方式类型标识
     */
    private int code = 0;

    /**
     * Activity reference that the Retrofit callback uses to build its dialog and intent.
     */
    Activity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addHtml5EventListeners();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Registering lets onEventMainThread receive EventBean posts. It must stay paired with the
        // unregister in onDestroy, or the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);

        // Assigned before checkUpdate runs, so the asynchronous callback finds a non-null context.
        context = this;

        checkUpdate();

    }

    // 检查更新
    private void checkUpdate() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.learning-platform.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService api = retrofit.create(ApiService.class);
        // Asks for update info for platform "boc". On Android, Retrofit delivers enqueue callbacks
        // on the main thread, so the dialog can be built directly inside onResponse.
        Call<UpdateInfoBean> call = api.getUpdateInfo("boc");
        call.enqueue(new Callback<UpdateInfoBean>() {

            @Override
            public void onResponse(Call<UpdateInfoBean> call, final Response<UpdateInfoBean> response) {
                // A dialog appears only when the body parsed, ret is 0 and data is non-null.
                // onFailure has an empty body, so network errors produce no message.
                if (response.body() != null && response.body().getRet() == 0) {

                    if (response.body().getData() != null) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("有新版本，是否更新？");
                        builder.setTitle("更新提示");
                        builder.setCancelable(false);
                        builder.setPositiveButton("更新", (dialog, which) -> {
                            Intent intent = new Intent(context, ProgressbarOnloadingActivity.class);
                            // The download URL is taken from the first element of data and passed
                            // to ProgressbarOnloadingActivity as "downurl".
                            intent.putExtra("downurl", response.body().getData().get(0).getUrl());
                            startActivity(intent);
                            dialog.dismiss();
                        });
                        // A cancel button is added only when force equals "0". Otherwise the
                        // dialog is also non-cancelable, which leaves update as the only choice.
                        if (response.body().getForce().equals("0")) {
                            builder.setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            });
                        }

                        builder.create().show();

                    }

                }
            }

            @Override
            public void onFailure(Call<UpdateInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * 绑定事件
     *
     */
    private void addHtml5EventListeners() {
        // Parses the event payload as JSON and reads the int "data" as the login type. It stores
        // that value in the code field and forwards it to LoginActivity under "code". For example,
        // a payload of {"data":2} opens LoginActivity with code=2. A malformed payload or a
        // missing "data" key throws a JSONException, which is only printed, and no screen opens.
        addHtml5EventListener(new Html5EventListener("login_boc") {
            @Override
            public void onReceive(WebViewProvider provider, Object extra) {
                try {
                    JSONObject jsonObject = new JSONObject(extra.toString());
                  int code=  jsonObject.getInt("data");
                    H5Activity.this.code=code;
                    Intent intent = new Intent(H5Activity.this,LoginActivity.class);
                    Bundle extras=new Bundle();
                    extras.putInt("code",code);
                    intent.putExtras(extras);
                    startActivity(intent);
                    Log.e("来源===",code+"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Logout clears both the cookie and the access token held in BaseApplication by setting
        // them to null.
        addHtml5EventListener(new Html5EventListener("logout") {
            @Override
            public void onReceive(WebViewProvider provider, Object extra) {
                //移除cookie数据
                BaseApplication.getInstance().setCookie(null);
                BaseApplication.getInstance().setLogin_access_token(null);
            }
        });

    }

    @Override
    protected boolean onHtml5AccessRequest(WebViewProvider provider, UZModuleContext moduleContext) {
        // "close" finishes this activity. "reboot" starts the app's launch intent. Every other
        // name, including "boc", goes on to defaultHandleHtml5AccessRequest. The method returns
        // true in all cases.
        String name = moduleContext.optString("name");
        if ("close".equals(name)) {
            finish();
        } else {
            if ("boc".equals(name)) {

            } else if ("reboot".equals(name)) {
                //重启app
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
                // With CLEAR_TOP, if the launch activity is already in the task, the activities
                // above it are removed before it is brought forward.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            defaultHandleHtml5AccessRequest(moduleContext);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called through the EventBus for each posted EventBean. Code 1 sends the logged-in user's
     * fields, taken from BaseApplication, to the page as "init_user". Code -2 sends the login user
     * id as "bind_phone". All other codes are ignored.
     */
    public void onEventMainThread(EventBean event) {
        if (event.getCode() == 1) {
            User12xue user = BaseApplication.getInstance().getUser12xue();
            JSONObject userInfo = new JSONObject();

            try {
                userInfo.put("access_token",user.getAccess_token());
                userInfo.put("mobile",user.getTelephone());
                userInfo.put("password",user.getPassword());
                userInfo.put("username",user.getUsername());
                userInfo.put("realname",user.getRealname());
                userInfo.put("uid",user.getUid());
                userInfo.put("sex",user.getSex());
                // The init_user payload always sets is_login to true.
                userInfo.put("is_login", true);
                //send event to html5
                sendEventToHtml5("init_user",userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }



        }
        if (event.getCode() == -2) {
            JSONObject userInfo = new JSONObject();

            try {
                userInfo.put("userid",BaseApplication.getInstance().getLogin_user_id());
                //send event to html5
                sendEventToHtml5("bind_phone",userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onPageStarted(WebViewProvider provider, String url, Bitmap favicon) {


    }

    @Override
    protected void onPageFinished(WebViewProvider provider, String url) {
        if (url.startsWith("http")) {

        }
    }

    @Override
    protected void onProgressChanged(WebViewProvider provider, int newProgress) {

    }

    @Override
    protected void onReceivedTitle(WebViewProvider provider, String title) {

    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebViewProvider provider, String url) {
        boolean isRedirected = false;
        if (url.contains("taobao")) {
            showAlert("不允许访问淘宝！");
            isRedirected = true;
        }

        return isRedirected;
    }

    private void defaultHandleHtml5AccessRequest(UZModuleContext moduleContext) {

    }

    private void showAlert(String message) {
        // Builds a non-cancelable notice dialog in the Holo light theme, so it is closed only
        // through its button.
        AlertDialog.Builder dia = new AlertDialog.Builder(H5Activity.this, AlertDialog.THEME_HOLO_LIGHT);
        dia.setTitle("提示消息");
        dia.setMessage(message);
        dia.setCancelable(false);
        //确定按钮仅关闭弹出框
        dia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dia.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
