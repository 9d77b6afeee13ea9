package com.uzmap.pkg.openapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): an Activity whose content
 * is a WebView, JavaScript on, showing the page of the intent's "startUrl" extra. The WebView's
 * page and progress callbacks go to the overridable hooks below.
 * <p>
 * Page-side convention (the page talks to the host through the object {@code window.api}):
 * <ul>
 * <li>the page raises an event with {@code window.api.sendEvent(name, JSON.stringify(extra))}; every
 * Html5EventListener added under that name gets onReceive(provider, extra) on the UI thread, extra
 * being a JSONObject (the sent text when it is no JSON object, null when none was sent);</li>
 * <li>the page asks the host with
 * {@code window.api.accessNative(JSON.stringify({name: ..., extra: {...}}))}; onHtml5AccessRequest
 * gets a UZModuleContext of that object on the UI thread;</li>
 * <li>the host sends an event to the page with sendEventToHtml5(name, extra), which evaluates
 * {@code window.onHtml5Event && window.onHtml5Event(name, extra)} in the page, name a string and
 * extra the JSON object itself (not its text).</li>
 * </ul>
 */
public class ExternalActivity extends Activity {

    private static final String TAG = "ExternalActivity";

    private WebView mWebView;
    private WebViewProvider mProvider;
    private final Map<String, List<Html5EventListener>> mEventListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mProvider = new WebViewProvider();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Bridge(), "api");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ExternalActivity.this.onPageStarted(mProvider, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ExternalActivity.this.onPageFinished(mProvider, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ExternalActivity.this.shouldOverrideUrlLoading(mProvider, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ExternalActivity.this.onProgressChanged(mProvider, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ExternalActivity.this.onReceivedTitle(mProvider, title);
            }
        });
        setContentView(mWebView);
        String startUrl = getIntent().getStringExtra("startUrl");
        if (startUrl != null) {
            mWebView.loadUrl(startUrl);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    /** Adds a listener for the page's events of the listener's name; call on the UI thread. */
    public void addHtml5EventListener(Html5EventListener listener) {
        List<Html5EventListener> listeners = mEventListeners.get(listener.getName());
        if (listeners == null) {
            listeners = new ArrayList<>();
            mEventListeners.put(listener.getName(), listeners);
        }
        listeners.add(listener);
    }

    /** Delivers an event to the page: window.onHtml5Event(name, extra), if the page defines it. */
    public void sendEventToHtml5(final String name, final JSONObject extra) {
        runOnUiThread(() -> mWebView.evaluateJavascript("window.onHtml5Event && window.onHtml5Event("
                + JSONObject.quote(name) + "," + extra + ")", null));
    }

    /** An access request of the page; true when handled. */
    protected boolean onHtml5AccessRequest(WebViewProvider provider, UZModuleContext moduleContext) {
        return false;
    }

    protected void onPageStarted(WebViewProvider provider, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebViewProvider provider, String url) {
    }

    protected void onProgressChanged(WebViewProvider provider, int newProgress) {
    }

    protected void onReceivedTitle(WebViewProvider provider, String title) {
    }

    /** True when the host takes the url over, false to let the WebView load it. */
    protected boolean shouldOverrideUrlLoading(WebViewProvider provider, String url) {
        return false;
    }

    /** The page's {@code window.api}; its calls arrive on a WebView thread and go on to the UI thread. */
    public class Bridge {

        @JavascriptInterface
        public void sendEvent(final String name, final String extraJson) {
            runOnUiThread(() -> {
                List<Html5EventListener> listeners = mEventListeners.get(name);
                if (listeners == null) {
                    return;
                }
                Object extra = extraJson;
                if (extraJson != null) {
                    try {
                        extra = new JSONObject(extraJson);
                    } catch (JSONException e) {
                        // not a JSON object: the listener gets the text
                    }
                }
                for (Html5EventListener listener : new ArrayList<>(listeners)) {
                    listener.onReceive(mProvider, extra);
                }
            });
        }

        @JavascriptInterface
        public void accessNative(String json) {
            final JSONObject request;
            try {
                request = new JSONObject(json);
            } catch (JSONException e) {
                Log.w(TAG, "access request is no JSON object: " + json, e);
                return;
            }
            runOnUiThread(() -> onHtml5AccessRequest(mProvider, new UZModuleContext(request)));
        }
    }
}
