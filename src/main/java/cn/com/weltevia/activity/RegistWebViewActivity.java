/*
 * Shows a registration or password-reset web page from the login dialog in a plain Activity with
 * its own title bar, without BaseActivity's setup hooks.
 */
package cn.com.weltevia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.weltevia.R;

/**
 * 开放平台的注册 / 忘记密码网页，由登录框的链接打开（TestSuit）：extra "url" 为网页地址，
 * int extra "title" 为 1 时是忘记密码，否则是注册。
 */
public class RegistWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_webview);

        TextView titleBackBar = (TextView) findViewById(R.id.title_back_bar);
        TextView titleTextBar = (TextView) findViewById(R.id.title_text_bar);
        WebView webView = (WebView) findViewById(R.id.webView);

        // Any value other than 1, including a missing extra read as 0, shows the register title.
        titleTextBar.setText(getIntent().getIntExtra("title", 0) == 1 ? "忘记密码" : "注册");
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the page and reports nothing back to the login dialog.
                finish();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
