/*
 * Binds ten view fields of the personal-info screen to their layout views by id, and clears them
 * again. inject looks up each id in the source with findRequiredView and then casts the result to
 * the field's declared type. reset sets the same ten fields back to null.
 */
package cn.com.weltevia.activity.myset;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.lib.widget.CircleImageView;

public class PersonalMessageActivity$$ViewInjector<T extends PersonalMessageActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a lookup followed by a cast, reusing the single view local; every lookup is
   * the required kind, so each id must exist in the source, and the quoted field name goes to the
   * finder with it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'userimage'");
    target.userimage = finder.castView(view, R.id.iv_user_image, "field 'userimage'");
    view = finder.findRequiredView(source, R.id.tv_greeting, "field 'greeting'");
    target.greeting = finder.castView(view, R.id.tv_greeting, "field 'greeting'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.tv_user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.tv_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'country'");
    target.country = finder.castView(view, R.id.tv_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'email'");
    target.email = finder.castView(view, R.id.tv_email, "field 'email'");
  }

  /**
   * Drops every reference set by inject, in the same field order, so the target no longer holds
   * its views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.userimage = null;
    target.greeting = null;
    target.userId = null;
    target.name = null;
    target.sex = null;
    target.country = null;
    target.phone = null;
    target.email = null;
  }
}
