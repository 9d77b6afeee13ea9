/*
 * Binds the eight view fields of UnSignPaymentActivity to their layout views, and clears them
 * again. inject looks up each required view by id in the source and casts it to the field's type.
 * reset nulls the same fields so the activity no longer refers to those views.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class UnSignPaymentActivity$$ViewInjector<T extends cn.com.weltevia.activity.mypayment.UnSignPaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first finds the view by id and then casts it to the field's declared type.
   * ButterKnife fails with the quoted field description if the id is absent or the view has the
   * wrong type. The order of lookups does not matter, since each field is set on its own.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = (View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = (View) finder.findRequiredView(source, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    target.spinnerPayNumber = (Spinner) finder.castView(view, R.id.spinner_pay_number, "field 'spinnerPayNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = (TextView) finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = (TextView) finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    target.tvFeesPhone = (TextView) finder.castView(view, R.id.tv_fees_phone, "field 'tvFeesPhone'");
    view = (View) finder.findRequiredView(source, R.id.ll_title_content, "field 'llTitleContent'");
    target.llTitleContent = (LinearLayout) finder.castView(view, R.id.ll_title_content, "field 'llTitleContent'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Nulls exactly the fields that inject set, so the activity keeps no references to the injected
   * views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayNumber = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesPhone = null;
    target.llTitleContent = null;
    target.btnConfirm = null;
  }
}
