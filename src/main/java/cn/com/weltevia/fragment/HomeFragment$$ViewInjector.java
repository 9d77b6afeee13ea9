/*
 * Copies ten views out of an inflated layout into the matching fields of a HomeFragment, and
 * clears them again. inject looks each view up by resource id, casts it to the field's type and
 * assigns it. reset sets the same ten fields to null, so the fragment must not use them between
 * reset and the next inject.
 */
package cn.com.weltevia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;
import cn.com.weltevia.banner.SimpleImageBanner;
import cn.com.weltevia.lib.widget.swipemenulistview.SwipeMenuListView;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
    /**
     * Each view is found and then cast in two steps that share the local view. findRequiredView
     * throws an exception naming the field when the id is absent from source, and castView does
     * the same when the view's class doesn't match the field. A layout change therefore fails here
     * instead of surfacing later as a null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_service_button, "field 'addServiceButton'");
        target.addServiceButton = finder.castView(view, R.id.add_service_button, "field 'addServiceButton'");
        view = finder.findRequiredView(source, R.id.service_listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.service_listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.account_management_layout, "field 'accountManagementLayout'");
        target.accountManagementLayout = finder.castView(view, R.id.account_management_layout, "field 'accountManagementLayout'");
        view = finder.findRequiredView(source, R.id.had_payment_layout, "field 'hadPaymentLayout'");
        target.hadPaymentLayout = finder.castView(view, R.id.had_payment_layout, "field 'hadPaymentLayout'");
        view = finder.findRequiredView(source, R.id.my_card_layout, "field 'myCardLayout'");
        target.myCardLayout = finder.castView(view, R.id.my_card_layout, "field 'myCardLayout'");
        view = finder.findRequiredView(source, R.id.slider, "field 'sib'");
        target.sib = finder.castView(view, R.id.slider, "field 'sib'");
        view = finder.findRequiredView(source, R.id.home_empty_button, "field 'homeEmptyButton'");
        target.homeEmptyButton = finder.castView(view, R.id.home_empty_button, "field 'homeEmptyButton'");
        view = finder.findRequiredView(source, R.id.home_empty_scroll, "field 'homeEmptyScroll'");
        target.homeEmptyScroll = finder.castView(view, R.id.home_empty_scroll, "field 'homeEmptyScroll'");
        view = finder.findRequiredView(source, R.id.home_empty_layout, "field 'homeEmptyLayout'");
        target.homeEmptyLayout = finder.castView(view, R.id.home_empty_layout, "field 'homeEmptyLayout'");
        view = finder.findRequiredView(source, R.id.yishang_money_layout, "field 'yishangMoneyLayout'");
        target.yishangMoneyLayout = finder.castView(view, R.id.yishang_money_layout, "field 'yishangMoneyLayout'");
    }

    /**
     * Nulls exactly the ten fields inject set, so the detached view tree can be released while the
     * fragment object itself lives on.
     */
    @Override public void reset(T target) {
        target.addServiceButton = null;
        target.listView = null;
        target.accountManagementLayout = null;
        target.hadPaymentLayout = null;
        target.myCardLayout = null;
        target.sib = null;
        target.homeEmptyButton = null;
        target.homeEmptyScroll = null;
        target.homeEmptyLayout = null;
        target.yishangMoneyLayout = null;
    }
}
