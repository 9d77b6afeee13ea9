/*
 * Binds eight views of the payment success screen, looked up by resource id, onto the fields of a
 * FirsrtSignPaymentSuccessActivity. inject finds each id in source with findRequiredView, then
 * casts the view to the field's type with castView; the quoted field name is only used in the
 * message when a view is missing or of the wrong type. reset sets the same eight fields back to
 * null, so they must not be used after it runs.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirsrtSignPaymentSuccessActivity$$ViewInjector<T extends FirsrtSignPaymentSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id, so a
    // renamed id fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvRightNumber = finder.castView(view, R.id.tv_right_number, "field 'tvRightNumber'");
    view = finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = finder.findRequiredView(source, R.id.et_fees_user_phone, "field 'etFeesUserPhone'");
    target.etFeesUserPhone = finder.castView(view, R.id.et_fees_user_phone, "field 'etFeesUserPhone'");
    view = finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'");
    target.ll_title_content = finder.castView(view, R.id.ll_title_content, "field 'll_title_content'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  @Override public void reset(T target) {
    // Clears exactly the fields that inject set, which drops the references to the old views.
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.tvRightNumber = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.etFeesUserPhone = null;
    target.ll_title_content = null;
    target.btnComplete = null;
  }
}
