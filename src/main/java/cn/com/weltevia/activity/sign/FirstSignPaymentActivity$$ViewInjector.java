/*
 * Binds the six views that FirstSignPaymentActivity uses to its annotated fields and clears them
 * again. inject finds each required view by id in the source through the ButterKnife finder, then
 * casts it to the field's declared type. reset nulls the same six fields, so the two methods
 * always touch the same set.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirstSignPaymentActivity$$ViewInjector<T extends FirstSignPaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is paired with a cast. When an id is absent from the source, the quoted field
   * description names the field in ButterKnife's error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.tv_right_city, "field 'tvRightCity'");
    target.tvRightCity = finder.castView(view, R.id.tv_right_city, "field 'tvRightCity'");
    view = finder.findRequiredView(source, R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
    target.ibRightSigingCity = finder.castView(view, R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
    view = finder.findRequiredView(source, R.id.ll_fees_number, "field 'llFeesNumber'");
    target.llFeesNumber = finder.castView(view, R.id.ll_fees_number, "field 'llFeesNumber'");
    view = finder.findRequiredView(source, R.id.payment_listview, "field 'paymentListview'");
    target.paymentListview = finder.castView(view, R.id.payment_listview, "field 'paymentListview'");
  }

  /**
   * Drops every reference that inject assigned, so the views can be released together with their
   * layout.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.tvRightCity = null;
    target.ibRightSigingCity = null;
    target.llFeesNumber = null;
    target.paymentListview = null;
  }
}
