/*
 * General web page screen on BaseActivity: the title and URL come from the intent. setupTitle
 * fills the title bar and setupViews configures the WebView and loads the page, both running after
 * the views are bound in onCreate.
 */
package cn.com.weltevia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;

/**
 * 网页页面：extra "url" 为网页地址，"title" 为标题（可以没有），如我的银行卡、修改密码、广告链接。
 */
public class WebViewActivity extends BaseActivity {

    private TextView titleBackBar;
    private TextView titleTextBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先绑定控件，BaseActivity.onCreate 里的 setupTitle/setupViews 要用
        setContentView(R.layout.activity_webview);
        titleBackBar = (TextView) findViewById(R.id.title_back_bar);
        titleTextBar = (TextView) findViewById(R.id.title_text_bar);
        webView = (WebView) findViewById(R.id.webView);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupTitle() {
        // A missing "title" extra gives null, which leaves the title bar empty.
        titleTextBar.setText(getIntent().getStringExtra("title"));
        titleBackBar.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_bar) {
            // Back closes the page instead of stepping back through the WebView's history.
            finish();
        }
    }
}
