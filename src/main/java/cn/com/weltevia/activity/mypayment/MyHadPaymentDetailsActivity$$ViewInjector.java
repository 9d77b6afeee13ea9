/*
 * Binds the views of MyHadPaymentDetailsActivity to its annotated fields through ButterKnife and
 * clears them again. inject looks up eleven views by resource id in the given source, casts each
 * one to the type of its field, and stores it on the target. reset sets the same eleven fields
 * back to null. The field names and ids here must match the @InjectView declarations in the
 * activity, or the affected field is never filled.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class MyHadPaymentDetailsActivity$$ViewInjector<T extends MyHadPaymentDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a view and then casts it, using the quoted text as the description in
   * any failure message. findRequiredView throws if the id is absent from the inflated layout, so
   * every one of these views must exist before injection starts.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.payment_name_text, "field 'paymentNameText'");
    target.paymentNameText = finder.castView(view, R.id.payment_name_text, "field 'paymentNameText'");
    view = finder.findRequiredView(source, R.id.payment_money_text, "field 'paymentMoneyText'");
    target.paymentMoneyText = finder.castView(view, R.id.payment_money_text, "field 'paymentMoneyText'");
    view = finder.findRequiredView(source, R.id.payment_order_date_text, "field 'paymentOrderDateText'");
    target.paymentOrderDateText = finder.castView(view, R.id.payment_order_date_text, "field 'paymentOrderDateText'");
    view = finder.findRequiredView(source, R.id.payment_pay_for_text, "field 'paymentPayForText'");
    target.paymentPayForText = finder.castView(view, R.id.payment_pay_for_text, "field 'paymentPayForText'");
    view = finder.findRequiredView(source, R.id.payment_pay_type_text, "field 'paymentPayTypeText'");
    target.paymentPayTypeText = finder.castView(view, R.id.payment_pay_type_text, "field 'paymentPayTypeText'");
    view = finder.findRequiredView(source, R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'");
    target.paymentPayRunningNumberText = finder.castView(view, R.id.payment_pay_running_number_text, "field 'paymentPayRunningNumberText'");
    // castView casts to the field's declared type, so this row id binds to a LinearLayout rather
    // than a TextView; the whole row is later shown or hidden as one unit.
    view = finder.findRequiredView(source, R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'");
    target.paymentPayRunningNumberTitle = finder.castView(view, R.id.ll_payment_pay_running_number_des_text, "field 'paymentPayRunningNumberTitle'");
    view = finder.findRequiredView(source, R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'");
    target.paymentTransSeqNumberText = finder.castView(view, R.id.payment_transSeq_number_text, "field 'paymentTransSeqNumberText'");
  }

  /**
   * Nulling every bound field drops the target's references to its views, so none of them may be
   * used after reset.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.paymentNameText = null;
    target.paymentMoneyText = null;
    target.paymentOrderDateText = null;
    target.paymentPayForText = null;
    target.paymentPayTypeText = null;
    target.paymentPayRunningNumberText = null;
    target.paymentPayRunningNumberTitle = null;
    target.paymentTransSeqNumberText = null;
  }
}
