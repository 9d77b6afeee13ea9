/*
 * Binds the four views of WebViewActivityYiShangs from their layout ids into its package-visible
 * fields, and clears them again on reset. Each lookup goes through findRequiredView, so a layout
 * that lacks any of these ids fails at injection time. It does not fail later with a null field.
 * The cast then gives each view its declared widget type.
 */
package cn.com.weltevia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class WebViewActivityYiShangs$$ViewInjector<T extends cn.com.weltevia.activity.WebViewActivityYiShangs> implements ButterKnife.Injector<T> {

	@Override public void inject(ButterKnife.Finder finder,final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
		target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
		view = (View) finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
		target.myProgressBar = (ProgressBar) finder.castView(view, R.id.myProgressBar, "field 'myProgressBar'");
		view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
		view = (View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
		target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
	}

	/**
	 * Drops the view references so the target no longer holds onto the views.
	 */
	@Override public void reset(T target) {
		target.titleTextBar = null;
		target.myProgressBar = null;
		target.webView = null;
		target.titleBackBar = null;
	}
}
