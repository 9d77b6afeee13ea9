/*
 * Binds each view field of HomeActivity1 to the view with the matching resource id in a layout
 * source, and clears those fields again. inject looks each id up with findRequiredView, passing a
 * text naming the target field for the failure message when the view is absent, then casts the
 * found view to the field's declared type with castView. reset nulls the same twelve fields so the
 * activity no longer holds its views. inject needs the layout already in place, which is why
 * HomeActivity1.onCreate calls setContentView before ButterKnife.inject.
 */
package cn.com.weltevia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.lib.widget.CircleImageView;
import cn.com.weltevia.lib.widget.DragLayout;

/**
 * The bound T extends HomeActivity1 lets the injector assign the activity's package-private fields
 * directly, so those fields must stay non-private and in this package.
 */
public class HomeActivity1$$ViewInjector<T extends HomeActivity1> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each value is consumed by the castView call right
        // after it.
        View view;
        view = finder.findRequiredView(source, R.id.title_left_bar, "field 'titleLeftBar'");
        target.titleLeftBar = finder.castView(view, R.id.title_left_bar, "field 'titleLeftBar'");
        view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        view = finder.findRequiredView(source, R.id.title_right_bar, "field 'titleRightBar'");
        target.titleRightBar = finder.castView(view, R.id.title_right_bar, "field 'titleRightBar'");
        view = finder.findRequiredView(source, R.id.title_right_bar_message, "field 'titleMessage'");
        target.titleMessage = finder.castView(view, R.id.title_right_bar_message, "field 'titleMessage'");


        // Side-menu entries; the activity later makes itself the click listener of each of these
        // and dispatches on their ids.
        view = finder.findRequiredView(source, R.id.left_menu_my_payment_layout, "field 'leftMenuMyPaymentLayout'");
        target.leftMenuMyPaymentLayout = finder.castView(view, R.id.left_menu_my_payment_layout, "field 'leftMenuMyPaymentLayout'");
        view = finder.findRequiredView(source, R.id.left_menu_my_message_layout, "field 'leftMenuMyMessageLayout'");
        target.leftMenuMyMessageLayout = finder.castView(view, R.id.left_menu_my_message_layout, "field 'leftMenuMyMessageLayout'");
        view = finder.findRequiredView(source, R.id.left_menu_my_card_layout, "field 'leftMenuMyCardLayout'");
        target.leftMenuMyCardLayout = finder.castView(view, R.id.left_menu_my_card_layout, "field 'leftMenuMyCardLayout'");
        view = finder.findRequiredView(source, R.id.left_menu_my_setting_layout, "field 'leftMenuMySettingLayout'");
        target.leftMenuMySettingLayout = finder.castView(view, R.id.left_menu_my_setting_layout, "field 'leftMenuMySettingLayout'");
        view = finder.findRequiredView(source, R.id.left_menu_logout_button, "field 'leftMenuLogoutButton'");
        target.leftMenuLogoutButton = finder.castView(view, R.id.left_menu_logout_button, "field 'leftMenuLogoutButton'");
        view = finder.findRequiredView(source, R.id.left_menu_user_image, "field 'userIcon'");
        target.userIcon = finder.castView(view, R.id.left_menu_user_image, "field 'userIcon'");

        // The drag container is bound here because the activity opens and closes the menu through
        // it and paints its background as the skin.
        view = finder.findRequiredView(source,R.id.dl_content,"field 'dragLayout'");
        target.dragLayout = finder.castView(view,R.id.dl_content,"field 'dragLayout'");
        view = finder.findRequiredView(source, R.id.left_menu_user_text, "field 'leftMenuUser'");
        target.leftMenuUser = finder.castView(view, R.id.left_menu_user_text, "field 'leftMenuUser'");
    }

    @Override
    public void reset(T target) {
        target.titleLeftBar = null;
        target.titleTextBar = null;
        target.titleRightBar = null;
        target.titleMessage = null;
        target.leftMenuMyPaymentLayout = null;
        target.leftMenuMyMessageLayout = null;
        target.leftMenuMyCardLayout = null;
        target.leftMenuMySettingLayout = null;
        target.leftMenuLogoutButton = null;
        target.userIcon = null;
        target.dragLayout = null;
        target.leftMenuUser = null;
    }
}
