/*
 * Displays the outcome of a payment from a map kept in the application object. setupViews reads
 * the fee user, project, sequence numbers, amount, status, time and pay type from that map and
 * writes them into the injected text views. It keeps the status so that the complete button can
 * decide whether to post a fees-succeeded event before returning to the home screen and closing.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.data.Data;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.utils.StringUtil;

import java.util.Map;

/**缴费成功*/
public class PaymentSuccessActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.payment_pay_success_des_text)
    TextView payMentSuccess;
    @InjectView(R.id.payment_name_text)
    TextView payMentName;
    @InjectView(R.id.payment_order_number_text)
    TextView payOrderNumber;
    @InjectView(R.id.payment_money_text)
    TextView payMoney;
    @InjectView(R.id.payment_order_date_text)
    TextView payDate;
    @InjectView(R.id.payment_pay_for_text)
    TextView payMentFor;
    @InjectView(R.id.payment_pay_type_text)
    TextView payType;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.payment_pay_running_number_data)
    TextView PayRunningNumber;
    @InjectView(R.id.payment_project_date_text)
    TextView payProject;
    @InjectView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Shared with the rest of the app through BaseApplication. It is read in initData and must
     * already hold the keys that setupViews reads.
     */
    private Map<String,Object> payMent;
    /**
     * Set in setupViews and read in onClick, so its value is the one the screen is showing.
     */
    private String payStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_success_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        payMent=BaseApplication.getInstance().getPaymentMap();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onClick(View v) {
        // The event is posted only when the status equals the success text exactly. Any other
        // status goes straight to the home screen.
        if("支付成功".equals(payStatus)){
            EventBus.getDefault().post(new CustemEvent.FeesSucceedEvent(true));
        }
        Intent intent=new Intent(PaymentSuccessActivity.this, HomeActivity1.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setupTitle() {
        titleBackBar.setVisibility(View.GONE);
        titleTextBar.setText(getString(R.string.payment_success));
        btnComplete.setOnClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setupViews() {
        // feeUser and feeProject are nested maps. A missing key or a null value makes toString
        // fail.
        String feeUsername=((Map<String, String>)payMent.get("feeUser")).get("name").toString();
        String feeUserCode= ((Map<String, String>)payMent.get("feeUser")).get("customerCode").toString();
        String project=((Map<String, String>)payMent.get("feeProject")).get("name").toString();
        String paySeq=payMent.get("paySeq").toString();
        String money=payMent.get("amountNeed").toString();
        String transSeq=payMent.get("transSeq").toString();
        payStatus=payMent.get("payStatus").toString();
        String payTime=payMent.get("payTime").toString();
        String type=payMent.get("remind").toString();

        payMentName.setText(project);
        // The amount is formatted by StringUtil with the argument 2, then the yuan string is
        // appended.
        payMoney.setText(StringUtil.parseStringPattern(money,2)+getResources().getString(R.string.yuan));
        payOrderNumber.setText(transSeq);
        payMentSuccess.setText(payStatus);
        payDate.setText(StringUtil.getDateDetails(payTime));
        // The first character of the name is replaced with an asterisk. For example, name "ABC"
        // and code "123" become "*BC 123". The name needs at least one character for substring(1)
        // to succeed.
        payMentFor.setText("*"+feeUsername.substring(1)+" "+feeUserCode);
        // A "remind" value that is not a key in Data.PAYTYPE leaves payType with its layout text.
        if(Data.PAYTYPE.containsKey(type)){
            type= Data.PAYTYPE.get(type).toString();
            payType.setText(type);
        }
        // The project name is shown here as well as in payMentName.
        payProject.setText(project);
        PayRunningNumber.setText(paySeq);
    }
}
