/*
 * Binds the widgets of FirsrtSignPaymentConfirmActivity to its fields and clears them again.
 * inject finds each of the eight views by resource id in the source, casts it to the field's
 * widget type and assigns it to the target. reset sets those same eight fields back to null. The
 * quoted field names are only labels for error messages.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirsrtSignPaymentConfirmActivity$$ViewInjector<T extends FirsrtSignPaymentConfirmActivity>
		implements ButterKnife.Injector<T> {

	/**
	 * Each view is fetched with findRequiredView and then cast with castView, one pair per field,
	 * reusing the local view variable. ButterKnife reports a missing id or a wrong widget type as
	 * an error that names the field in quotes, instead of leaving the field null.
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
		view = (View) finder.findRequiredView(source, R.id.tv_right_number,
				"field 'tvRightNumber'");
		target.tvRightNumber = (TextView) finder.castView(view,
				R.id.tv_right_number, "field 'tvRightNumber'");
		view = (View) finder
				.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
		target.tvFeesName = (TextView) finder.castView(view, R.id.tv_fees_name,
				"field 'tvFeesName'");
		view = (View) finder
				.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
		target.tvFeesUnit = (TextView) finder.castView(view, R.id.tv_fees_unit,
				"field 'tvFeesUnit'");
		view = (View) finder.findRequiredView(source, R.id.et_fees_user_phone,
				"field 'etFeesUserPhone'");
		target.etFeesUserPhone = (EditText) finder.castView(view,
				R.id.et_fees_user_phone, "field 'etFeesUserPhone'");
		view = (View) finder
				.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
		target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm,
				"field 'btnConfirm'");
		view = (View) finder
				.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'");
		target.ll_title_content = (LinearLayout) finder.castView(view,
				R.id.ll_title_content, "field 'll_title_content'");
	}

	/**
	 * Clears exactly the fields that inject sets, so the activity holds no views once they are
	 * unbound.
	 */
	@Override
	public void reset(T target) {
		target.titleBackBar = null;
		target.titleTextBar = null;
		target.tvRightNumber = null;
		target.tvFeesName = null;
		target.tvFeesUnit = null;
		target.etFeesUserPhone = null;
		target.btnConfirm = null;
		target.ll_title_content = null;

	}
}
