/*
 * Binds the five views that MyAccountManagementActivity reads, the three title bar text views and
 * the two lists, onto its fields by resource id. inject fills those fields from the given source,
 * and reset nulls the same fields so the activity no longer refers to those views.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class MyAccountManagementActivity$$ViewInjector<T extends MyAccountManagementActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source as required, so a missing id fails here with the quoted field
   * name in the message, and is then cast to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.payment_account_had_sign_list, "field 'paymentAccountHadSignList'");
    target.paymentAccountHadSignList = finder.castView(view, R.id.payment_account_had_sign_list, "field 'paymentAccountHadSignList'");
    view = finder.findRequiredView(source, R.id.payment_account_recommend_list, "field 'paymentAccountRecommendList'");
    target.paymentAccountRecommendList = finder.castView(view, R.id.payment_account_recommend_list, "field 'paymentAccountRecommendList'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order, and leaves every other field of
   * the target untouched.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.paymentAccountHadSignList = null;
    target.paymentAccountRecommendList = null;
  }
}
