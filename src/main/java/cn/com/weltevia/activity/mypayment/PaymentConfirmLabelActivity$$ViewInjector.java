/*
 * Binds the views of a PaymentConfirmLabelActivity to its fields and clears them again. inject
 * looks up each resource id in source through the ButterKnife Finder, casts the view to the
 * field's type and stores it on the target. reset sets the same eleven fields back to null. The
 * quoted text passed with each id names the field, and the finder uses it in the error it reports
 * for a view that is missing or of the wrong type.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentConfirmLabelActivity$$ViewInjector<T extends cn.com.weltevia.activity.mypayment.PaymentConfirmLabelActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject(this) in the activity's onCreate, after setContentView, so the
   * ids are looked up in the inflated layout. Every lookup is required, so a layout without one of
   * these ids fails here instead of leaving that field null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup; each view is only needed until it has been cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    target.spinnerPayTransSeq = finder.castView(view, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    view = finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'");
    target.tvRightNumber = finder.castView(view, R.id.tv_right_number, "field 'tvRightNumber'");
    view = finder.findRequiredView(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    target.tvPaymentAmount = finder.castView(view, R.id.tv_payment_amount, "field 'tvPaymentAmount'");
    view = finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
    target.tvFeesName = finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
    view = finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    target.tvFeesUnit = finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
    view = finder.findRequiredView(source, R.id.tv_fees_project, "field 'tvFeesProject'");
    target.tvFeesProject = finder.castView(view, R.id.tv_fees_project, "field 'tvFeesProject'");
    view = finder.findRequiredView(source, R.id.fees_project, "field 'fees_project'");
    target.fees_project = finder.castView(view, R.id.fees_project, "field 'fees_project'");
    view = finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'");
    target.ll_title_content = finder.castView(view, R.id.ll_title_content, "field 'll_title_content'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Drops every reference set by inject, so the target no longer holds any of these views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayTransSeq = null;
    target.tvRightNumber = null;
    target.tvPaymentAmount = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesProject = null;
    target.fees_project = null;
    target.ll_title_content = null;
    target.btnConfirm = null;
  }
}
