/*
 * Confirms the single payment stored on BaseApplication by setBindConfirmInfo, using the same
 * layout as PaymentConfirmLabelActivity. initData reads the payment and its feeUser. setupViews
 * hides the spinner and shows the transaction sequence as plain text, together with the fee user,
 * amount and fee project. Confirm opens PaymentSelectAccountActivity.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.utils.ScreenUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人交费确认页面
 */

public class PaymentConfirmProjectLabelActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.tv_right_number)
    TextView tvRightNumber;
    @InjectView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    @InjectView(R.id.tv_fees_project)
    TextView tvFeesProject;
    @InjectView(R.id.spinner_pay_transSeq)
    Spinner spinnerPayTransSeq;
    @InjectView(R.id.tv_pay_transSeq)
    TextView tv_pay_transSeq;
    @InjectView(R.id.fees_project)
    LinearLayout fees_project;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * The payment read from BaseApplication; it is never replaced while the screen is open.
     */
    private Map<String, Object> payment;
    private Map<String, Object> currentFeeUser;
    private List<Map<String, Object>> keepFieldList;
    private Map<String, Object> keepFieldMap;
    private String keepFieldValue;
    private String keepFieldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen reuses the list screen's layout, which is why the same ids are found here.
        setContentView(R.layout.activity_payment_confirm_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // Requires a stored payment whose feeUser holds a feeUnit map; there is no null check, so
        // anything else throws here.
        String feeUnitId = (String) ((Map) currentFeeUser.get("feeUnit")).get("id");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // Gets whichever payment was last stored with setBindConfirmInfo.
        payment = BaseApplication.getInstance().getBindConfirmInfo();
        currentFeeUser = (Map) payment.get("feeUser");
        keepFieldList = (List<Map<String, Object>>) ((Map) payment.get("feeUser")).get("keepFieldList");

    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.payment_confrim));
        titleBackBar.setOnClickListener(v -> finish());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setupViews() {
        // With one payment there is nothing to choose, so the spinner is hidden and its text view
        // shows the sequence instead.
        spinnerPayTransSeq.setVisibility(View.GONE);
        tv_pay_transSeq.setVisibility(View.VISIBLE);
        tv_pay_transSeq.setText(payment.get("transSeq").toString());
        tvRightNumber.setText(currentFeeUser.get("customerCode").toString());
        String feeUserName = currentFeeUser.get("name").toString();
        // Masks the first character, e.g. "ABC" becomes "*BC"; an empty name makes substring(1)
        // throw.
        tvFeesName.setText('*' + feeUserName.substring(1));
        tvFeesUnit.setText((CharSequence) ((Map) currentFeeUser.get("feeUnit")).get("name"));
        tvPaymentAmount.setText(payment.get("amountNeed").toString() + getResources().getString(R.string.yuan));//支付金额
        // The payment must carry a feeProject map; its name may be null without an error here.
        tvFeesProject.setText(((Map<String,String>)payment.get("feeProject")).get("name"));
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts account selection with no extras; the payment stays on BaseApplication.
        Intent intent = new Intent(this, PaymentSelectAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
    }

    //构建一行“名称:值”的横向布局
    private LinearLayout initLayout(String strName, String value, int i) {
        // Lays out a 50dp row with 10dp side margins and a 1dp bottom margin, with its children
        // centred horizontally.
        LinearLayout ly = new LinearLayout(this);
        LinearLayout.LayoutParams parentlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 50));
        parentlp.setMargins(ScreenUtil.dip2px(this, 10), 0, ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 1));
        ly.setLayoutParams(parentlp);
        ly.setGravity(Gravity.CENTER);
        ly.setBackgroundColor(Color.TRANSPARENT);
        ly.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvName = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 2;
        tvName.setLayoutParams(params);
        tvName.setText(strName + ':');
        // Overrides the weighted params just set, so the name keeps its natural width with no
        // weight.
        tvName.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps a long field name on one line instead of wrapping inside the 50dp row.
        tvName.setSingleLine(true);
        tvName.setGravity(Gravity.LEFT);
        ly.addView(tvName);
        TextView tvValue = new TextView(this);
        // params is shared. The new weight of 5 only reaches tvValue, since tvName no longer uses
        // it.
        params.weight = 5;
        tvValue.setLayoutParams(params);
        tvValue.setGravity(Gravity.RIGHT);
        // The id comes from the index, e.g. index 0 gives 10000.
        tvValue.setId(10000 + i);
        tvValue.setText(value);
        ly.addView(tvValue);
        return ly;
    }
}
