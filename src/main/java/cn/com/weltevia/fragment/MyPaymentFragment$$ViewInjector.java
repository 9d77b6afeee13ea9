/*
 * Binds the payment layout and payment list of MyPaymentFragment from an inflated root and clears
 * them again; inject has to run before either field is used, and reset undoes it when the view is
 * destroyed.
 */
package cn.com.weltevia.fragment;

import android.view.View;

public class MyPaymentFragment$$ViewInjector<T extends cn.com.weltevia.fragment.MyPaymentFragment> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, and the quoted label names the field in any failure message.
    view = finder.findRequiredView(source, cn.com.weltevia.R.id.left_menu_payment_layout, "field 'leftMenuPaymentLayout'");
    target.leftMenuPaymentLayout = finder.castView(view, cn.com.weltevia.R.id.left_menu_payment_layout, "field 'leftMenuPaymentLayout'");
    view = finder.findRequiredView(source, cn.com.weltevia.R.id.left_menu_payment_list, "field 'leftMenuPaymentList'");
    target.leftMenuPaymentList = finder.castView(view, cn.com.weltevia.R.id.left_menu_payment_list, "field 'leftMenuPaymentList'");
  }

  @Override public void reset(T target) {
    // Clearing both fields releases the views after the fragment's view is gone.
    target.leftMenuPaymentLayout = null;
    target.leftMenuPaymentList = null;
  }
}
