/*
 * Binds the six views of PaymentSelectAccountActivity into its fields and clears them again. These
 * are the title back bar and text, the account spinner, the trade-code input, the get-code text
 * view and the confirm button. inject finds each one by resource id as a required view through the
 * finder, then casts it to the field's declared type, giving the finder the quoted field text for
 * its error messages. reset sets the same six fields back to null.
 */
package cn.com.weltevia.activity.mypayment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.weltevia.R;

public class PaymentSelectAccountActivity$$ViewInjector<T extends PaymentSelectAccountActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup reuses this local, pairing one findRequiredView with one castView per field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back_bar, "field 'titleBackBar'");
        target.titleBackBar = (TextView) finder.castView(view, R.id.title_back_bar, "field 'titleBackBar'");
        view = (View) finder.findRequiredView(source, R.id.title_text_bar, "field 'titleTextBar'");
        target.titleTextBar = (TextView) finder.castView(view, R.id.title_text_bar, "field 'titleTextBar'");
        view = (View) finder.findRequiredView(source, R.id.spinner_payment_account, "field 'spinnerPaymentAccount'");
        target.spinnerPaymentAccount = (Spinner) finder.castView(view, R.id.spinner_payment_account, "field 'spinnerPaymentAccount'");
        view = (View) finder.findRequiredView(source, R.id.payment_phone_trade_code_et, "field 'paymentPhoneTradeCodeEt'");
        target.paymentPhoneTradeCodeEt = (EditText) finder.castView(view, R.id.payment_phone_trade_code_et, "field 'paymentPhoneTradeCodeEt'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_trade_code, "field 'tvGetTradeCode'");
        target.tvGetTradeCode = (TextView) finder.castView(view, R.id.tv_get_trade_code, "field 'tvGetTradeCode'");
        view = (View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    }

    /**
     * Nulls every field that inject assigns, in the same order.
     */
    @Override
    public void reset(T target) {
        target.titleBackBar = null;
        target.titleTextBar = null;
        target.spinnerPaymentAccount = null;
        target.paymentPhoneTradeCodeEt = null;
        target.tvGetTradeCode = null;
        target.btnConfirm = null;
    }
}
