/*
 * Shows a web user centre in a WebView under a title bar, which follows the page title. The
 * title-bar back button and the back key first step back through web history and close the screen
 * only when there is none. Link taps are caught in shouldOverrideUrlLoading, tagged with the
 * channel query parameter and reloaded in the same view. A JavaScript bridge named "app_ezdb"
 * gives page scripts the access token, user id and refresh token from the launching intent, plus
 * fixed flags and pointLogin. The token getters answer only while currentPageUrl, recorded in
 * onPageStarted, is https on the home page's host.
 */
package cn.com.weltevia.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;

public class WebViewActivityYiShangs extends BaseActivity {


    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @InjectView(R.id.webView)
    WebView webView;
    private String title;
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;


    private String USERID;

    /**
     * 1 by default and after most links; 0 after a link that exactly matches the message or help
     * URL.
     */
    private int pointLogin = 1;

    private int feUsersSize;

    private boolean first = true;
    private String channel = "?channel=android";
    private String message_url = "https://openapi.boc.cn/ezdb/mobileHtml/html/message/messageList.html";
    private String HELP_URL = "https://openapi.boc.cn/ezdb/mobileHtml/html/help/index.html";
    private String url = "https://openapi.boc.cn/ezdb/mobileHtml/html/userCenter/index.html"+channel;
    /**
     * Written on the UI thread in onPageStarted but read by bridge methods, which WebView calls on
     * its own background thread, hence volatile.
     */
    private volatile String currentPageUrl;

    /**
     * True only for an https page on the same host as url. A page on another host, a page on plain
     * http, or no page loaded yet each gives false.
     */
    private boolean isAppOrigin() {
        String pageUrl = currentPageUrl;
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        String homeHost = Uri.parse(url).getHost();
        return "https".equalsIgnoreCase(page.getScheme()) && homeHost != null
                && homeHost.equalsIgnoreCase(page.getHost());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding come before super.onCreate, so the injected fields are already
        // set when the title text and click listener are applied below.
        setContentView(R.layout.activity_webviewyishang);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        titleTextBar.setText(title);
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();

                }
            }
        });

        initWebView();
        // Registered before the first load so scripts on the home page can already reach the
        // bridge.
        webView.addJavascriptInterface(new JSInterfase(), "app_ezdb");
        // The home url already carries "?channel=android", so it is loaded without further
        // tagging.
        webView.loadUrl(url);
    }


    @Override
    public void setupTitle() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }


    @SuppressLint("NewApi")
    @SuppressWarnings("NewApi")
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // getDir creates the folder if needed inside the app's private storage and returns it; web
        // databases are kept there.
        String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);

        webSettings.setAllowFileAccess(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.addJavascriptInterface(new JSInterfase(), "app_ezdb");
                Log.e("url95", url);
                // Exact string match: a message or help link that already carries a query such as
                // "?channel=android" does not match and leaves pointLogin at 1.
                if (message_url.equals(url) || HELP_URL.equals(url)) {
                    pointLogin = 0;//消息和帮助页面不需要跳转登录
                } else {
                    pointLogin = 1;
                }
                // Added only when missing, as one more query parameter before any fragment, e.g.
                // "index.html" becomes "index.html?channel=android" and "list.html?id=1#top"
                // becomes "list.html?id=1&channel=android#top".
                if (!url.contains(channel.substring(1))) {
                    url = Uri.parse(url).buildUpon().appendQueryParameter("channel", "android").build().toString();//添加参数
                }
                Log.e("url952", url);

                // The app loads the tagged URL itself and returns true, so the WebView does not
                // also load the untagged one.
                webView.loadUrl(url);
                return true;
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the page for isAppOrigin; the token getters check against this value.
                currentPageUrl = url;
                myProgressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                myProgressBar.setVisibility(View.GONE);//加载完后进度条消失

                titleTextBar.setText(webView.getTitle());
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar only turns INVISIBLE. It is re-shown below only from INVISIBLE,
                // so after onPageFinished sets it GONE, it reappears only when onPageStarted makes
                // it VISIBLE.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                titleTextBar.setText(title);
            }

        });


        // The setter exists only from API 16 on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first; only with no history left does the default
        // handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键
            webView.goBack(); //后退
            return true; //已处理
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Its methods are called from page scripts through the "app_ezdb" name. Each call logs a line
     * before answering.
     */
    public class JSInterfase {

        @JavascriptInterface
        public String getAccessToken() {
            Log.e("hjgurl", "zhixing le ma4");
            if (!isAppOrigin()) {
                return null;
            }
            // Comes straight from the launching intent, so it is null when the extra was not
            // supplied.
            return getIntent().getStringExtra("access_token");
        }

        @JavascriptInterface
        public String getUserId() {
            Log.e("hjgurl", "zhixing le ma5 " + BaseApplication.getInstance().getLogin_user_id());
            if (!isAppOrigin()) {
                return null;
            }
            return getIntent().getStringExtra("user_id");
        }

        /**
         * Always answers 0, and isIndex always answers 1, whatever page is shown.
         */
        @JavascriptInterface
        public int getHeader() {
            Log.e("hjgurl", "zhixing le ma6 0");
            return 0;
        }
        @JavascriptInterface
        public  int isPointLogin(){//是否跳转登录
            Log.e("hjgurl", "zhixing le ma7 " +pointLogin);
            return pointLogin;
        }
        @JavascriptInterface
        public String getRefreshToken() {
            Log.e("hjgurl", "zhixing le ma8");
            if (!isAppOrigin()) {
                return null;
            }
            return getIntent().getStringExtra("refresh_token");
        }

        @JavascriptInterface
        public int isIndex() {
            Log.e("hjgurl", "zhixing le ma9 " + 1);
            return 1;
        }
    }

}
