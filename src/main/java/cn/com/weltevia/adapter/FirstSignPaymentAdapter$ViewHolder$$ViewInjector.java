/*
 * Binds the two views of one fee-unit row into a FirstSignPaymentAdapter.ViewHolder: inject looks
 * up each view by id in the source and stores it in the holder's field, and reset clears both
 * fields again.
 */
package cn.com.weltevia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirstSignPaymentAdapter$ViewHolder$$ViewInjector<T extends FirstSignPaymentAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required, so a row layout without this id makes injection fail, naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.iv_payUtil_image, "field 'ivPayUtilImage'");
    target.ivPayUtilImage = finder.castView(view, R.id.iv_payUtil_image, "field 'ivPayUtilImage'");
    view = finder.findRequiredView(source, R.id.tv_payUtil_name, "field 'tvPayUtilName'");
    target.tvPayUtilName = finder.castView(view, R.id.tv_payUtil_name, "field 'tvPayUtilName'");
  }

  @Override public void reset(T target) {
    target.ivPayUtilImage = null;
    target.tvPayUtilName = null;
  }
}
