/*
 * Shows the details of a payment that has already been made, using only values passed in the
 * starting Intent. No request is sent from here. initData copies the extras into string fields,
 * and setupViews formats them into the injected text views. The views are bound in onCreate before
 * the base class runs, so these fields are filled by then.
 */
package cn.com.weltevia.activity.mypayment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.data.Data;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.StringUtil;

public class MyHadPaymentDetailsActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;

    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;
    @InjectView(R.id.payment_name_text)
    TextView paymentNameText;

    @InjectView(R.id.payment_money_text)
    TextView paymentMoneyText;

    @InjectView(R.id.payment_order_date_text)
    TextView paymentOrderDateText;

    @InjectView(R.id.payment_pay_for_text)
    TextView paymentPayForText;

    @InjectView(R.id.payment_pay_type_text)
    TextView paymentPayTypeText;
    @InjectView(R.id.payment_pay_running_number_text)
    TextView paymentPayRunningNumberText;
    @InjectView(R.id.ll_payment_pay_running_number_des_text)
    LinearLayout paymentPayRunningNumberTitle;
    @InjectView(R.id.payment_transSeq_number_text)
    TextView paymentTransSeqNumberText;

    private String payType;
    private String projectName;
    private String amountNeed;
    private String payTime;
    private String payTypes;
    private String paySeq;
    private String transSeq;
    private String customerCode;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and injected before super.onCreate, so the view fields are
        // already bound when the base class's onCreate runs.
        setContentView(R.layout.activity_payment_had_details_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    	// getStringExtra returns null for any missing key, and setupViews then shows that null as
    	// it is or fails on it.
    	projectName=getIntent().getStringExtra("projectName");
    	amountNeed = getIntent().getStringExtra("amountNeed");
    	payTime = getIntent().getStringExtra("payTime");
    	// The pay-type code is read from the "remind" extra, not from a key called payType.
    	payType = getIntent().getStringExtra("remind");
    	paySeq = getIntent().getStringExtra("paySeq");
    	transSeq = getIntent().getStringExtra("transSeq");
    	customerCode = getIntent().getStringExtra("customerCode");
    	name = getIntent().getStringExtra("name");

    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleTextBar.setText(R.string.payment_had_details_text);
    }

    /**
     * The amount is formatted by parseStringPattern with 2 as its second argument, and the yuan
     * sign is appended. The payer field keeps the name but replaces its first character with an
     * asterisk: a name "ABC" with code 123 shows as "*BC  123". A null name throws
     * NullPointerException, and an empty name makes substring(1) throw, so the caller must pass a
     * name with at least one character.
     */
    @Override
    public void setupViews() {
    	//projectName
        paymentNameText.setText(projectName);
        //金额
        paymentMoneyText.setText(StringUtil.parseStringPattern(amountNeed, 2)+"元");
        //缴费时间
        paymentOrderDateText.setText(payTime);
        //缴费户号
        paymentPayForText.setText("*"+name.substring(1)+"  "+customerCode);
        //缴费方式
        if(Data.PAYTYPE.containsKey(payType)){
        	// The label is shown only when the code is a key in Data.PAYTYPE. An unknown code
        	// leaves the text view with whatever the layout gives it.
        	payTypes=Data.PAYTYPE.get(payType).toString();
        	paymentPayTypeText.setText(payTypes);
        }
        //缴费流水号
        if(paySeq==null||"".equals(paySeq)||"null".equals(paySeq)){
        	// The serial-number row is hidden for null, empty, or the literal text "null", so a
        	// value serialised as the word null shows no row.
        	paymentPayRunningNumberTitle.setVisibility(View.GONE);
        }else{
        	paymentPayRunningNumberTitle.setVisibility(View.VISIBLE);
        	paymentPayRunningNumberText.setText(paySeq);
        }
        //缴费编号
      paymentTransSeqNumberText.setText(transSeq);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
