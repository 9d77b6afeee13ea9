/*
 * Binds the wallet screen's container layout and list view into MyWalletFragment's fields through
 * the ButterKnife finder, which throws when a required id is missing from source. reset nulls both
 * fields again.
 */
package cn.com.weltevia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class MyWalletFragment$$ViewInjector<T extends MyWalletFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");
        target.leftMenuMyWalletLayout =
                finder.castView(view, R.id.left_menu_my_wallet_layout, "field 'leftMenuMyWalletLayout'");

        view = finder.findRequiredView(source, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");
        target.leftMenuWalletList =
                finder.castView(view, R.id.left_menu_wallet_list, "field 'leftMenuWalletList'");


    }

    @Override
    public void reset(T target) {
        // Reached through ButterKnife.reset from the fragment's onDestroyView.
        target.leftMenuMyWalletLayout = null;
        target.leftMenuWalletList = null;
    }
}
