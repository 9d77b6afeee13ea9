/*
 * Collects the fee user number and name for a first-time payment signing and sends a bind-confirm
 * request. The intent supplies the fee unit id and name, plus a title_details flag that chooses
 * the title. onClick checks both inputs before calling Just.sendBindConfirmRequest. onResponse
 * routes the reply by status code and feeUser flag: to FirsrtSignPaymentApplyActivity, to a toast,
 * or to FirsrtSignPaymentConfirmActivity after storing feeUser in BaseApplication.
 */
package cn.com.weltevia.activity.sign;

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
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * @Description :首次签约相关界面
 */
public class FirsrtSignPaymentInputInfoActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.et_user_numbers)
    EditText etUserNumbers;
    @InjectView(R.id.et_user_name)
    EditText etUserName;
    @InjectView(R.id.input_info_btn_next)
    Button inputInfoNextBtn;

    private String feeUnitName;
    private String title_details;
    private String feeUnitId;
    private String customerCode;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the activity is registered with ActivityCollector before
        // super.onCreate runs.
        setContentView(R.layout.first_sign_payment_input_info_anctivity);
        ButterKnife.inject(this);
        ActivityCollector.addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("feeUnitName");
        title_details = getIntent().getStringExtra("title_details");
    }

    @Override
    public void setupTitle() {
        // The fee unit name is the title only when the title_details extra holds exactly
        // "title_details"; a missing extra falls back to the generic title string.
        if ("title_details".equals(title_details)) {
            titleTextBar.setText(feeUnitName);
        } else {
            titleTextBar.setText(getString(R.string.first_sign_payment_title));
        }
        titleBackBar.setOnClickListener(v -> finish());
    }

    @Override
    public void setupViews() {
        inputInfoNextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.input_info_btn_next == v.getId()) {
            customerCode = etUserNumbers.getText().toString().trim();
            userName = etUserName.getText().toString().trim();
            // Both inputs are trimmed first, so text made only of spaces counts as empty. The
            // number is checked before the name, so only one toast shows at a time.
            if (customerCode == null || "".equals(customerCode)) {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.input_info_sign_number_hint));
            } else if (userName == null || "".equals(userName)) {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.input_info_sign_name_hint));
            } else {
                Just.sendBindConfirmRequest(this, customerCode, feeUnitId, userName, this, this);
            }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        if ("BindConfirm".equals(this.method)) { //缴费用户信息确认
            // "010000" shows a toast saying the user number and name do not match.
            if ("010000".equals(status.getCode())) {
                ToastUtil.getInstance().toastInCenter(this, "缴费用户号与名称不匹配");
            }
            // The two checks are independent, so a "010000" reply also reaches the else branch
            // below. "010030" opens FirsrtSignPaymentApplyActivity with the typed code and the
            // name under the key user_name.
            if ("010030".equals(status.getCode())) {
                Intent intent = new Intent(this, FirsrtSignPaymentApplyActivity.class);
                intent.putExtra("feeUnitId", feeUnitId);
                intent.putExtra("feeUnitName", feeUnitName);
                intent.putExtra("customerCode", customerCode);
                intent.putExtra("user_name", userName);
                startActivity(intent);
            } else {
                // An empty result map skips both outcomes and leaves the user on this form.
                if (this.result.size() != 0) {
                    // The cast requires feeUser's flag to be an Integer. A flag of 1 means the
                    // user is already signed and only shows a toast.
                    int flag = (int) ((Map) this.result.get("feeUser")).get("flag");
                    if (flag == 1) {
                        ToastUtil.getInstance().toastInCenter(this, "用户已签约");
                    } else {
                        // Any other flag stores feeUser in BaseApplication before the confirm
                        // screen starts, because that screen reads it back in initData.
                        BaseApplication.getInstance().setBindConfirmInfo((Map) this.result.get("feeUser"));
                        Intent intent = new Intent(this, FirsrtSignPaymentConfirmActivity.class);
                        intent.putExtra("feeUnitId", feeUnitId);
                        intent.putExtra("feeUnitName", feeUnitName);
                        startActivity(intent);
                    }
                }
            }
        }
    }
}
