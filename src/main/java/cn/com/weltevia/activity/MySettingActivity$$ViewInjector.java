/*
 * Binds the seven view fields of MySettingActivity from a view source and clears them again.
 * inject looks up each view by its resource id and casts it to the field's type, and reset sets
 * the same seven fields to null, so the two methods must list the same fields.
 */
package cn.com.weltevia.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.utils.switchbutton.CheckSwitchButton;

public class MySettingActivity$$ViewInjector<T extends MySettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type makes the finder fail with
   * the quoted field description, so a field is never left null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
    target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
    view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
    target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'userinfo'");
    target.userinfo = (RelativeLayout) finder.castView(view, R.id.rl_user_info, "field 'userinfo'");
    view = finder.findRequiredView(source, R.id.rl_update_password, "field 'rl_update_password'");
    target.rl_update_password = (RelativeLayout) finder.castView(view, R.id.rl_update_password, "field 'rl_update_password'");
    // The switch field is cast to CheckSwitchButton, so the layout's view with this id must be
    // that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.mCheckSwithcButton, "field 'mCheckSwithcButton'");
    target.mCheckSwithcButton = (CheckSwitchButton) finder.castView(view, R.id.mCheckSwithcButton, "field 'mCheckSwithcButton'");
    view = finder.findRequiredView(source, R.id.rl_sign_password, "field 'rl_sign_password'");
    target.rl_sign_password = (RelativeLayout) finder.castView(view, R.id.rl_sign_password, "field 'rl_sign_password'");
    view = finder.findRequiredView(source, R.id.rl_change_skin, "field 'rl_change_skin'");
    target.rl_change_skin = (RelativeLayout) finder.castView(view, R.id.rl_change_skin, "field 'rl_change_skin'");
  }

  /**
   * Drops every reference that inject set, so the target no longer holds any of its views.
   */
  @Override public void reset(T target) {
    target.titleBackBar = null;
    target.titleTextBar = null;
    target.userinfo = null;
    target.rl_update_password = null;
    target.mCheckSwithcButton = null;
    target.rl_sign_password = null;
    target.rl_change_skin = null;
  }
}
