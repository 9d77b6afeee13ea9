/*
 * Screen where the user types a customer code for a fee item and has the server verify it before
 * signing. initData reads the fee unit id, project id and item name from the launching Intent, and
 * setupTitle shows that name. The next-step button sends a PayVerify request with the code and
 * both ids. onResponse then reacts to the PayVerify reply: on code "0000" it hands the returned
 * payments list to the application object, opens PaymentConfirmLabelActivity and closes this
 * screen; otherwise it toasts the server message.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/*
 *	缴费签约
 */
public class PaymentLabelActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)   TextView titleTextBar;
    @InjectView(R.id.payment_customerCode_et)    EditText paymentCustomerCodeEt;
    @InjectView(R.id.payment_next_step_btn)   Button paymentNextStepBtn;
    /**
     * These three values come only from Intent extras; any missing extra leaves its field null.
     */
    private String feeUnitId;//	收费单位id
    private String projectId;//	产品id
    private String feeProjectName;//	缴费项目名称
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views injected before super.onCreate, so the fields are
        // already bound when BaseActivity.onCreate runs.
        setContentView(R.layout.activity_payment_label_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    /*
     * 初始化数据
     * */
    @Override
    public void initData() {
        feeUnitId=getIntent().getStringExtra("feeUnitId");
        projectId=getIntent().getStringExtra("projectId");
        // The extra key is "feeProject", not "feeProjectName".
        feeProjectName=getIntent().getStringExtra("feeProject");
    }

    /*
     *
     * 设置标题
     * */
    @Override
    public void setupTitle() {
        titleTextBar.setText(feeProjectName);
        titleBackBar.setOnClickListener(v -> finish());
    }

    /*
     * 页面设置
     * */
    @Override
    public void setupViews() {
        paymentNextStepBtn.setOnClickListener(v -> {
            // Input is trimmed first, so a code of only spaces becomes "" and gets the hint toast
            // instead of a request.
            String customerCode = paymentCustomerCodeEt.getText().toString().trim();
            if(customerCode!=null&&!"".equals(customerCode)){
                // The customer code goes together with the fee unit and project ids read in
                // initData.
                Just.sendPayVerifyRequest(this, customerCode,feeUnitId,projectId,this,this);
            }else{
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.input_info_sign_number_hint));
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /*
     *
     * 完成请求后回调
     * */
    @Override
    public void onResponse(JSONObject response) {
        // The branch below reads the inherited method, status and result fields, and only the
        // PayVerify reply is handled.
        super.onResponse(response);
        //缴费核验
        if ("PayVerify".equals(method)) {
            if ("0000".equals(status.getCode())) {
                // The payments list travels through the application object rather than in the
                // Intent that follows.
                BaseApplication.getInstance().setPaymentsList((List) result.get("payments"));
                Intent intent = new Intent(this, PaymentConfirmLabelActivity.class);
                startActivity(intent);
                // Finishing here means Back from the confirm screen does not return to code entry.
                finish();
            } else {
                ToastUtil.getInstance().toastInCenter(this, status.getMsg());
            }
        }
    }
}
