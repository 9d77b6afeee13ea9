/*
 * Binds the views of FirsrtSignPaymentApplyActivity's layout to its annotated fields, and clears
 * them again later. inject looks up each id in source through the finder and casts the view to the
 * field's type. reset sets the same eight fields back to null.
 */
package cn.com.weltevia.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class FirsrtSignPaymentApplyActivity$$ViewInjector<T extends cn.com.weltevia.activity.sign.FirsrtSignPaymentApplyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so ButterKnife fails during inject if an id is missing from the
        // layout. The quoted field description is the name its error message reports.
        view = finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
        // castView converts the view to the declared field type, here TextView. A layout view of
        // another type is therefore reported against this id instead of failing later inside the
        // activity.
        target.titleBackBar = finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
        view = finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        view = finder.findRequiredView(source, R.id.tv_right_number, "field 'tvRightNumber'");
        target.tvRightNumber = finder.castView(view, R.id.tv_right_number, "field 'tvRightNumber'");
        view = finder.findRequiredView(source, R.id.tv_fees_name, "field 'tvFeesName'");
        target.tvFeesName = finder.castView(view, R.id.tv_fees_name, "field 'tvFeesName'");
        view = finder.findRequiredView(source, R.id.tv_fees_unit, "field 'tvFeesUnit'");
        target.tvFeesUnit = finder.castView(view, R.id.tv_fees_unit, "field 'tvFeesUnit'");
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
        view = finder.findRequiredView(source, R.id.et_fees_user_phone, "field 'et_fees_user_phone'");
        target.et_fees_user_phone = finder.castView(view, R.id.et_fees_user_phone, "field 'et_fees_user_phone'");
        view = finder.findRequiredView(source, R.id.ll_title_content, "field 'll_title_content'");
        target.ll_title_content = finder.castView(view, R.id.ll_title_content, "field 'll_title_content'");

    }

    @Override
    public void reset(T target) {
        // Nulling every field that inject bound drops the target's references to the views, so
        // this list must name the same fields as inject.
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.tvRightNumber = null;
        target.tvFeesName = null;
        target.tvFeesUnit = null;
        target.btnConfirm = null;
        target.et_fees_user_phone = null;
        target.ll_title_content = null;
    }
}
