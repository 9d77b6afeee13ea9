/*
 * Binds the three views that the project-selection screen uses, looking each one up in a source by
 * its resource id and assigning it to the matching field. It also clears those fields again, so
 * one instance can serve repeated bind and unbind cycles.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentSelectPayProjectActivity$$ViewInjector<T extends PaymentSelectPayProjectActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id makes findRequiredView fail and report the quoted field description. castView
   * then converts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.select_pay_project_lv, "field 'selectPayProjectLv'");
    target.selectPayProjectLv = finder.castView(view, R.id.select_pay_project_lv, "field 'selectPayProjectLv'");
  }

  /**
   * Nulls every field that inject sets, so the activity does not keep references to the old views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.selectPayProjectLv = null;
  }
}
