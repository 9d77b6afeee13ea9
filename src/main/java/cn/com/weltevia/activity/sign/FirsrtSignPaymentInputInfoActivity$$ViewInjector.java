/*
 * Binds the widgets of FirsrtSignPaymentInputInfoActivity to its fields and clears them again.
 * inject looks up five views by resource id, casts each one to its widget type and assigns it to
 * the target. reset sets the same five fields back to null.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirsrtSignPaymentInputInfoActivity$$ViewInjector<T extends FirsrtSignPaymentInputInfoActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * Each findRequiredView/castView pair reports a missing or mistyped view under the quoted
	 * field name.
	 */
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.title_back_bar,
				"field 'titleBackBar'");
		target.titleBackBar = (TextView) finder.castView(view,
				R.id.title_back_bar, "field 'titleBackBar'");
		view = (View) finder.findRequiredView(source, R.id.title_text_bar,
				"field 'titleTextBar'");
		target.titleTextBar = (TextView) finder.castView(view,
				R.id.title_text_bar, "field 'titleTextBar'");
		view = (View) finder.findRequiredView(source, R.id.et_user_numbers,
				"field 'etUserNumbers'");
		target.etUserNumbers = (EditText) finder.castView(view,
				R.id.et_user_numbers, "field 'etUserNumbers'");
		view = (View) finder
				.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
		target.etUserName = (EditText) finder.castView(view, R.id.et_user_name,
				"field 'etUserName'");
		view = (View) finder.findRequiredView(source, R.id.input_info_btn_next,
				"field 'inputInfoNextBtn'");
		target.inputInfoNextBtn = (Button) finder.castView(view,
				R.id.input_info_btn_next, "field 'inputInfoNextBtn'");
	}

	/**
	 * Nulls exactly the five fields that inject sets.
	 */
	@Override
	public void reset(T target) {
		target.titleBackBar = null;
		target.titleTextBar = null;
		target.etUserNumbers = null;
		target.etUserName = null;
		target.inputInfoNextBtn = null;
	}
}
