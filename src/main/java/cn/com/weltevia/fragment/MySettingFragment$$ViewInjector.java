/*
 * Connects the four settings views of MySettingFragment to its fields and clears them again.
 * inject looks each id up in source through the ButterKnife finder, which throws if a required
 * view is absent, and casts the view to the field's type; reset nulls the same four fields.
 */
package cn.com.weltevia.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.utils.switchbutton.SwitchButton;

public class MySettingFragment$$ViewInjector<T extends MySettingFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rl_user_info, "field 'userinfo'");
        target.userinfo = finder.castView(view, R.id.rl_user_info, "field 'userinfo'");

        view = finder.findRequiredView(source, R.id.rl_update_password, "field 'rl_update_password'");
        target.rl_update_password = finder.castView(view, R.id.rl_update_password, "field 'rl_update_password'");

        // The switch is found under the id mCheckSwithcButton; the quoted text only names the
        // field in the finder's error message.
        view = finder.findRequiredView(source, R.id.mCheckSwithcButton, "field 'slideSwitch'");
        target.slideSwitch = finder.castView(view, R.id.mCheckSwithcButton, "field 'slideSwitch'");

        view = finder.findRequiredView(source, R.id.rl_sign_password, "field 'rl_sign_password'");
        target.rl_sign_password = finder.castView(view, R.id.rl_sign_password, "field 'rl_sign_password'");
    }

    @Override
    public void reset(T target) {
        target.userinfo = null;
        target.rl_update_password = null;
        target.slideSwitch = null;
        target.rl_sign_password = null;
    }

}
