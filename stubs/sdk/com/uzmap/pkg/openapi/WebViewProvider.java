package com.uzmap.pkg.openapi;

import android.webkit.WebView;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): the web view of an
 * ExternalActivity, handed to its hooks and event listeners.
 */
public class WebViewProvider {

    private final WebView mWebView;

    public WebViewProvider(WebView webView) {
        mWebView = webView;
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
