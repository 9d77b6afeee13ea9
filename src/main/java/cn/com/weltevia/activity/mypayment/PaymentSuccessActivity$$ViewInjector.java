/*
 * Binds the twelve views of the payment-result screen (eleven text views and the complete button),
 * looking each up by resource id and assigning it to the matching field. Any id missing from the
 * source stops binding with an error that quotes the field description. reset later clears exactly
 * the same twelve fields.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentSuccessActivity$$ViewInjector<T extends PaymentSuccessActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view variable is reused for each lookup. Each view is located first and then cast
   * to its field's declared type, TextView or Button.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    // This id feeds payMentSuccess, which the activity fills with the payment status text.
    view = finder.findRequiredView(source, R.id.payment_pay_success_des_text, "field 'payMentSuccess'");
    target.payMentSuccess = finder.castView(view, R.id.payment_pay_success_des_text, "field 'payMentSuccess'");
    view = finder.findRequiredView(source, R.id.payment_name_text, "field 'payMentName'");
    target.payMentName = finder.castView(view, R.id.payment_name_text, "field 'payMentName'");
    view = finder.findRequiredView(source, R.id.payment_order_number_text, "field 'payOrderNumber'");
    target.payOrderNumber = finder.castView(view, R.id.payment_order_number_text, "field 'payOrderNumber'");
    view = finder.findRequiredView(source, R.id.payment_money_text, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.payment_money_text, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.payment_order_date_text, "field 'payDate'");
    target.payDate = finder.castView(view, R.id.payment_order_date_text, "field 'payDate'");
    view = finder.findRequiredView(source, R.id.payment_pay_for_text, "field 'payMentFor'");
    target.payMentFor = finder.castView(view, R.id.payment_pay_for_text, "field 'payMentFor'");
    view = finder.findRequiredView(source, R.id.payment_pay_type_text, "field 'payType'");
    target.payType = finder.castView(view, R.id.payment_pay_type_text, "field 'payType'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    // The field name begins with an upper-case letter and is used exactly as written by the
    // activity.
    view = finder.findRequiredView(source, R.id.payment_pay_running_number_data, "field 'PayRunningNumber'");
    target.PayRunningNumber = finder.castView(view, R.id.payment_pay_running_number_data, "field 'PayRunningNumber'");
    view = finder.findRequiredView(source, R.id.payment_project_date_text, "field 'payProject'");
    target.payProject = finder.castView(view, R.id.payment_project_date_text, "field 'payProject'");
    // The complete button is the only clickable view bound here.
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
  }

  /**
   * Setting all twelve fields to null releases the views, so the activity holds no stale
   * references.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.payMentSuccess = null;
    target.payMentName = null;
    target.payOrderNumber = null;
    target.payMoney = null;
    target.payDate = null;
    target.payMentFor = null;
    target.payType = null;
    target.titleTextBar = null;
    target.PayRunningNumber = null;
    target.payProject = null;
    target.btnComplete = null;
  }
}
