/*
 * Binds the nine view fields of MyHadPaymentActivity to the views with matching ids, and clears
 * them again. inject looks up each id in source through the finder and casts the view to the
 * field's declared type. reset sets each of those same nine fields back to null, so the two
 * methods cover the same set of fields.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class MyHadPaymentActivity$$ViewInjector<T extends MyHadPaymentActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two calls: findRequiredView fails when the id is absent from source instead
   * of leaving the field null, then castView converts the view to the field's type. The quoted
   * field name is the text the finder uses in its error message when either call fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
    target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
    view = finder.findRequiredView(source, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    target.myPaymentSearchEditText = finder.castView(view, R.id.my_payment_search_edit_text, "field 'myPaymentSearchEditText'");
    view = finder.findRequiredView(source, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    target.myPaymentDateFromText = finder.castView(view, R.id.my_payment_date_from_text, "field 'myPaymentDateFromText'");
    view = finder.findRequiredView(source, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    target.myPaymentDateToText = finder.castView(view, R.id.my_payment_date_to_text, "field 'myPaymentDateToText'");
    view = finder.findRequiredView(source, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    target.myPaymentSearchButton = finder.castView(view, R.id.my_payment_search_button, "field 'myPaymentSearchButton'");
    // The id ll_title goes to myLinearLayout, so the field name does not follow the id here.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'myLinearLayout'");
    target.myLinearLayout = finder.castView(view, R.id.ll_title, "field 'myLinearLayout'");
    view = finder.findRequiredView(source, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
    target.myPaymentSearchList = finder.castView(view, R.id.my_payment_search_list, "field 'myPaymentSearchList'");
  }

  /**
   * Only the target's fields are cleared; nothing is done to source. After this, code that touches
   * these fields must not run until inject is called again.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.titleRightBar = null;
    target.myPaymentSearchEditText = null;
    target.myPaymentDateFromText = null;
    target.myPaymentDateToText = null;
    target.myPaymentSearchButton = null;
    target.myLinearLayout = null;
    target.myPaymentSearchList = null;
  }
}
