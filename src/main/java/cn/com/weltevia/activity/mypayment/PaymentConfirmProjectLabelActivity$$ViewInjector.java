/*
 * Binds the views of a PaymentConfirmProjectLabelActivity to its fields and clears them again.
 * inject looks up each resource id in source with the ButterKnife Finder, casts the view and
 * stores it on the target. reset nulls the same eleven fields. Unlike the list screen's injector,
 * this one binds tv_pay_transSeq in place of ll_title_content.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentConfirmProjectLabelActivity$$ViewInjector<T extends cn.com.weltevia.activity.mypayment.PaymentConfirmProjectLabelActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject(this) after setContentView. Every lookup is required, so the
   * inflated layout must contain all of these ids.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    target.spinnerPayTransSeq = finder.castView(view, R.id.spinner_pay_transSeq, "field 'spinnerPayTransSeq'");
    view = finder.findRequiredView(source, R.id.tv_pay_transSeq, "field 'tv_pay_transSeq'");
    target.tv_pay_transSeq = finder.castView(view, R.id.tv_pay_transSeq, "field 'tv_pay_transSeq'");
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
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Clears each field set by inject, so the activity stops holding these views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.spinnerPayTransSeq = null;
    target.tv_pay_transSeq = null;
    target.tvRightNumber = null;
    target.tvPaymentAmount = null;
    target.tvFeesName = null;
    target.tvFeesUnit = null;
    target.tvFeesProject = null;
    target.fees_project = null;
    target.btnConfirm = null;
  }
}
