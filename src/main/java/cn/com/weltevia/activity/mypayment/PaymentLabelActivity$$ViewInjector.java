/*
 * Binds the four views of PaymentLabelActivity into its fields and clears them again. inject finds
 * each view by resource id through the finder as a required view, then casts it to the field's
 * type. The quoted field text goes with each call so the finder can name the field in its errors.
 * reset sets the same fields back to null.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentLabelActivity$$ViewInjector<T extends PaymentLabelActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is found first and then cast before it
        // is assigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
        target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
        view = (View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        view = (View) finder.findRequiredView(source, R.id.payment_customerCode_et, "field 'paymentCustomerCodeEt'");
        target.paymentCustomerCodeEt = (EditText) finder.castView(view, R.id.payment_customerCode_et, "field 'paymentCustomerCodeEt'");
        view = (View) finder.findRequiredView(source, R.id.payment_next_step_btn, "field 'paymentNextStepBtn'");
        target.paymentNextStepBtn = (Button) finder.castView(view, R.id.payment_next_step_btn, "field 'paymentNextStepBtn'");
    }

    /**
     * Nulls exactly the four fields that inject assigns, so the activity stops referring to those
     * views.
     */
    @Override
    public void reset(T target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.paymentCustomerCodeEt = null;
        target.paymentNextStepBtn = null;
    }
}
