/*
 * Binds the two message-list views of MyMessageFragment from an inflated root and clears them
 * again; inject must run before the fragment touches either field, and reset pairs with it when
 * the view is torn down.
 */
package cn.com.weltevia.fragment;

import android.view.View;

public class MyMessageFragment$$ViewInjector<T extends cn.com.weltevia.fragment.MyMessageFragment> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup by id is required, and the quoted label names the target field in any failure
    // message.
    view = finder.findRequiredView(source, cn.com.weltevia.R.id.left_menu_message_layout, "field 'leftMenuMessageLayout'");
    target.leftMenuMessageLayout = finder.castView(view, cn.com.weltevia.R.id.left_menu_message_layout, "field 'leftMenuMessageLayout'");
    view = finder.findRequiredView(source, cn.com.weltevia.R.id.left_menu_message_list, "field 'leftMenuMessageList'");
    target.leftMenuMessageList = finder.castView(view, cn.com.weltevia.R.id.left_menu_message_list, "field 'leftMenuMessageList'");
  }

  @Override public void reset(T target) {
    // Nulling both fields drops the fragment's references to views that are being destroyed.
    target.leftMenuMessageLayout = null;
    target.leftMenuMessageList = null;
  }
}
