/*
 * Binds six views of the fee unit selection screen, looked up by resource id, onto the fields of a
 * FirstSignFeeUsersActivity. inject finds each id with findRequiredView and casts the view to the
 * field's type. reset nulls the same six fields.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirstSignFeeUsersActivity$$ViewInjector<T extends FirstSignFeeUsersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // message.
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.tv_right_city, "field 'tvRightCity'");
    target.tvRightCity = finder.castView(view, R.id.tv_right_city, "field 'tvRightCity'");
    view = finder.findRequiredView(source, R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
    target.ibRightSigingCity = finder.castView(view, R.id.ib_right_siging_city, "field 'ibRightSigingCity'");
    view = finder.findRequiredView(source, R.id.ll_fees_number, "field 'llFeesNumber'");
    target.llFeesNumber = finder.castView(view, R.id.ll_fees_number, "field 'llFeesNumber'");
    view = finder.findRequiredView(source, R.id.payment_listview, "field 'paymentListview'");
    target.paymentListview = finder.castView(view, R.id.payment_listview, "field 'paymentListview'");
  }

  @Override public void reset(T target) {
    // Each field set by inject is cleared here, so none can be used after reset.
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.tvRightCity = null;
    target.ibRightSigingCity = null;
    target.llFeesNumber = null;
    target.paymentListview = null;
  }
}
