/*
 * Binds the four views of MyWaitForPaymentActivity, the title bar pair, the payment list and the
 * empty-state block, to the activity's fields via ButterKnife, and nulls them again on reset.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class MyWaitForPaymentActivity$$ViewInjector<T extends MyWaitForPaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws if its id is missing from the source, so the layout must contain all four
   * ids before injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'");
    target.myPaymentWaitingForPaymentList = finder.castView(view, R.id.my_payment_waiting_for_payment_list, "field 'myPaymentWaitingForPaymentList'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'llNull'");
    target.llNull = finder.castView(view, R.id.ll_null, "field 'llNull'");
  }

  /**
   * Clearing the fields drops the target's references to its views once they are released.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.myPaymentWaitingForPaymentList = null;
    target.llNull = null;
  }
}
