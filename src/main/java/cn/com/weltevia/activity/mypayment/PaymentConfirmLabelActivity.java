/*
 * Confirms a personal payment chosen from the list that BaseApplication holds, before the user
 * goes on to PaymentSelectAccountActivity. initData builds an array of transaction sequences, a
 * map from each sequence to its payment, and selects the first payment. setupViews shows that
 * payment's fee user and amount and fills the spinner with the sequences. Choosing an entry looks
 * the payment up by sequence, stores it on BaseApplication with setBindConfirmInfo, refreshes the
 * text fields and rebuilds one name/value row per keep field in ll_title_content. currentPayment,
 * currentFeeUser and keepFieldList are shared between initData and the selection listener, which
 * reassigns them.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人交费确认
 */

public class PaymentConfirmLabelActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.spinner_pay_transSeq)
    Spinner spinnerPayTransSeq;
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
    @InjectView(R.id.fees_project)
    LinearLayout fees_project;
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Holds the transaction sequence of each payment in list order, so spinner position i names
     * payments.get(i).
     */
    private String[] transSeqs;
    private Map<String, Object> currentPayment;
    private Map<String, Object> currentFeeUser;
    private List<Map<String, Object>> keepFieldList;
    private Map<String, Object> keepFieldMap;
    private String keepFieldValue;
    private String keepFieldName;
    private List<Map<String, Object>> payments;
    /**
     * Maps each transaction sequence to its payment; the selection listener reads the displayed
     * payment from here.
     */
    private Map<String, Map<String, Object>> rebuiltPayments;

    /**
     * Set only when a spinner entry is chosen, from the name of that payment's feeProject.
     */
    private String feesProjectName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views injected before super.onCreate, so the view fields are
        // already filled while the base class's onCreate runs.
        setContentView(R.layout.activity_payment_confirm_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // With no payment there is nothing to confirm; initData has already closed the screen.
        if (currentFeeUser == null) {
            return;
        }
        // Needs feeUser to contain a feeUnit map; if it does not, the get on null throws.
        String feeUnitId = (String) ((Map) currentFeeUser.get("feeUnit")).get("id");

    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // On an empty list this closes the screen and returns before any other field is set, so
        // they all stay null.
        payments = BaseApplication.getInstance().getPaymentsList();
        // An empty list returns here, so rebuiltPayments, transSeqs and currentPayment stay null
        // as well.
        if (payments.size() == 0) {
            finish();
            return;
        }
        rebuiltPayments = new HashMap<>();
        transSeqs = new String[payments.size()];
        for (int i = 0; i < payments.size(); i++) {
            Map<String, Object> item = payments.get(i);
            // A payment without a transSeq entry throws on toString.
            String transSeq = item.get("transSeq").toString();
            transSeqs[i] = transSeq;
            // If two payments share a transSeq, put keeps the later one in the map, while
            // transSeqs still lists both.
            rebuiltPayments.put(transSeq, item);
        }
        // The first payment is shown first, matching spinner position 0.
        currentPayment = payments.get(0);

        currentFeeUser = (Map) currentPayment.get("feeUser");
        // keepFieldList starts with the first payment's; selecting an entry reassigns it.
        keepFieldList = (List<Map<String, Object>>) ((Map) currentPayment.get("feeUser")).get("keepFieldList");

    }

    @Override
    public void setupTitle() {
        // The back bar only closes this screen.
        titleTextBar.setText(getString(R.string.payment_confrim));
        titleBackBar.setOnClickListener(v -> finish());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setupViews() {
        // Covers the empty list: the views are left unfilled and no listeners are attached.
        if (currentFeeUser == null) {
            return;
        }
        tvRightNumber.setText(currentFeeUser.get("customerCode").toString());
        String feename = currentFeeUser.get("name").toString();
        // Masks the first character, e.g. "ABC" shows as "*BC"; an empty name makes substring(1)
        // throw.
        tvFeesName.setText('*' + feename.substring(1));
        tvFeesUnit.setText((CharSequence) ((Map) currentFeeUser.get("feeUnit")).get("name"));
        // The amount is shown as given, followed by the yuan string resource.
        tvPaymentAmount.setText(currentPayment.get("amountNeed").toString() + getResources().getString(R.string.yuan));
        // Each spinner row shows one transaction sequence, using the textview_item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.textview_item, transSeqs);
        spinnerPayTransSeq.setAdapter(adapter);
        spinnerPayTransSeq.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter item at this position is transSeqs[position].
                String transSeq = adapterView.getItemAtPosition(position).toString();
                // Stores the payment on BaseApplication, where PaymentConfirmProjectLabelActivity
                // reads it back with getBindConfirmInfo.
                BaseApplication.getInstance().setBindConfirmInfo(payments.get(position));
                currentPayment = rebuiltPayments.get(transSeq);
                // The chosen payment must carry a feeProject map with a name; otherwise this line
                // throws.
                feesProjectName = ((Map<String, String>) currentPayment.get("feeProject")).get("name").toString();
                currentFeeUser = (Map<String, Object>) currentPayment.get("feeUser");
                keepFieldList = (List<Map<String, Object>>) currentFeeUser.get("keepFieldList");
                Map<String, String> feeUnit = (Map<String, String>) currentFeeUser.get("feeUnit");
                tvRightNumber.setText(currentFeeUser.get("customerCode").toString());
                String feeUserName = currentFeeUser.get("name").toString();
                tvFeesName.setText('*' + feeUserName.substring(1));
                tvPaymentAmount.setText(currentPayment.get("amountNeed").toString() + getResources().getString(R.string.yuan));//支付金额
                // The fee project is only filled on selection; setupViews leaves it as the layout
                // sets it.
                tvFeesProject.setText(feesProjectName);
                String feeUnitId = feeUnit.get("id");//单位Id
                // Cleared first so the rows of the previous selection do not pile up under the new
                // ones.
                ll_title_content.removeAllViews();//清空ll_title_content的布局
                // A payment without keepFieldList shows no rows.
                if (keepFieldList != null) {
                    for (int i = 0; i < keepFieldList.size(); i++) {
                        keepFieldName = keepFieldList.get(i).get("name").toString();
                        keepFieldValue = keepFieldList.get(i).get("value").toString();
                        // Each keep field adds a row followed by a 1dp divider in default_bg, so n
                        // fields add 2n views.
                        ll_title_content.addView(initLayout(keepFieldName, keepFieldValue, i));
                        TextView line_view = new TextView(PaymentConfirmLabelActivity.this);
                        line_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(PaymentConfirmLabelActivity.this, 1)));
                        line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                        ll_title_content.addView(line_view);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Confirm is handled by this activity's onClick.
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras; the chosen payment was stored on BaseApplication when it
        // was selected.
        Intent intent = new Intent(this, PaymentSelectAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Passes the response straight to BaseActivity.
        super.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {}

    //构建一行“名称:值”的横向布局
    private LinearLayout initLayout(String strName, String value, int index) {
        // The row is 50dp tall with 10dp side margins and 1dp below, so the 1dp divider added
        // after it sits on a gap.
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
        tvName.setGravity(Gravity.LEFT);
        // Replaces the weighted params with plain wrap-content ones, so the name takes its natural
        // width and has no weight.
        tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ly.addView(tvName);
        TextView tvValue = new TextView(this);
        // params is shared. Changing its weight to 5 only affects tvValue, because tvName no
        // longer uses it.
        params.weight = 5;
        tvValue.setLayoutParams(params);
        tvValue.setGravity(Gravity.RIGHT);
        tvValue.setText(value);
        // Gives each value view an id from its position, e.g. the third field, at index 2, gets
        // 10002.
        tvValue.setId(10000 + index);
        ly.addView(tvValue);
        return ly;
    }
}
