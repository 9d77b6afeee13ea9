/*
 * Binds the five views of the city picker to SignPaymentSelectCity's annotated fields by id and
 * clears them again. inject finds each required view in the source and casts it to its field type,
 * and reset nulls those same five fields.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class SignPaymentSelectCity$$ViewInjector<T extends SignPaymentSelectCity> implements ButterKnife.Injector<T> {
  /**
   * Looks up and casts each view in turn; a missing id stops the binding, with the quoted
   * description naming the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText'");
    target.cityText = finder.castView(view, R.id.city_text, "field 'cityText'");
    view = finder.findRequiredView(source, R.id.current_position_layout, "field 'currentPositionLayout'");
    target.currentPositionLayout = finder.castView(view, R.id.current_position_layout, "field 'currentPositionLayout'");
    view = finder.findRequiredView(source, R.id.city_list_lv, "field 'cityListLv'");
    target.cityListLv = finder.castView(view, R.id.city_list_lv, "field 'cityListLv'");
  }

  /**
   * Releases every view reference that inject set.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.cityText = null;
    target.currentPositionLayout = null;
    target.cityListLv = null;
  }
}
