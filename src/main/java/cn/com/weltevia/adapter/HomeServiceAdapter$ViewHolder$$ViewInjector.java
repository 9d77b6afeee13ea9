/*
 * Binds the four views of one home service row into a HomeServiceAdapter.ViewHolder: inject finds
 * each view by id in the source and casts it to the field's type, while reset sets all four fields
 * back to null so the holder no longer keeps the row's views.
 */
package cn.com.weltevia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class HomeServiceAdapter$ViewHolder$$ViewInjector<T extends HomeServiceAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without one of these ids makes injection fail with
    // the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.service_image, "field 'serviceImage'");
    target.serviceImage = finder.castView(view, R.id.service_image, "field 'serviceImage'");
    view = finder.findRequiredView(source, R.id.service_money_text, "field 'serviceMoneyText'");
    target.serviceMoneyText = finder.castView(view, R.id.service_money_text, "field 'serviceMoneyText'");
    view = finder.findRequiredView(source, R.id.service_name_text, "field 'serviceNameText'");
    target.serviceNameText = finder.castView(view, R.id.service_name_text, "field 'serviceNameText'");
    view = finder.findRequiredView(source, R.id.service_details_text, "field 'serviceDetailsText'");
    target.serviceDetailsText = finder.castView(view, R.id.service_details_text, "field 'serviceDetailsText'");
  }

  @Override public void reset(T target) {
    target.serviceImage = null;
    target.serviceMoneyText = null;
    target.serviceNameText = null;
    target.serviceDetailsText = null;
  }
}
