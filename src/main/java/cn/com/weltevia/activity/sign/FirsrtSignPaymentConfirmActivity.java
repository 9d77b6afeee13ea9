/*
 * Shows the fee user's details for a first-time payment signing and sends the bind request when
 * the user confirms. initData reads the fee unit id and name from the launching intent, and the
 * user record that FirsrtSignPaymentInputInfoActivity stored in BaseApplication. setupViews fills
 * the fixed fields and builds one label/value row per keep field. onClick sends the bind request.
 * onResponse either adds rows for a custom-field reply or, for the bind reply, leaves this screen
 * for the home screen or the success screen. All rows come from initLayout and are appended to
 * ll_title_content, each followed by a 1dp divider.
 */
package cn.com.weltevia.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description :首次签约相关界面
 */
public class FirsrtSignPaymentConfirmActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.tv_right_number)
    TextView tvRightNumber;
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    @InjectView(R.id.et_fees_user_phone)
    EditText etFeesUserPhone;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;

    private String feeUnitId;
    private List<Map<String, Object>> fieldsList;
    private List<Map<String, Object>> keepFieldList;
    private String keepFieldValue;
    private String keepFieldName;
    private String feeUnitName;
    /**
     * Fee user map shared through BaseApplication, with customerCode, name, contract and
     * keepFieldList read from it below; set in initData and used again in onClick and onResponse.
     */
    private Map<String, Object> bindConfirmInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views injected before super.onCreate runs, so the injected
        // fields already hold views at that point.
        setContentView(R.layout.first_sign_payment_confirm_activity);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("feeUnitName");
        // This map is put there by FirsrtSignPaymentInputInfoActivity just before it starts this
        // screen; if this screen opens without it, the next line fails on a null map.
        bindConfirmInfo = BaseApplication.getInstance().getBindConfirmInfo();
        // Each entry is a map that needs "name" and "value" keys, which setupViews reads.
        keepFieldList = (List<Map<String, Object>>) bindConfirmInfo.get("keepFieldList");
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.sign_payment_title));
        titleBackBar.setOnClickListener(v -> finish());
    }

    @Override
    public void setupViews() {
        // customerCode, name and contract must all be present; a missing key makes toString()
        // throw NullPointerException.
        tvRightNumber.setText(bindConfirmInfo.get("customerCode").toString());
        tvFeesName.setText(bindConfirmInfo.get("name").toString());
        etFeesUserPhone.setText(bindConfirmInfo.get("contract").toString());
        // The phone field shows the stored contract value read-only: not focusable, disabled, and
        // with no background, so it reads like plain text.
        etFeesUserPhone.setFocusable(false); //输入框编辑设置为不可点击
        etFeesUserPhone.setEnabled(false);
        etFeesUserPhone.setTextColor(1711276032);
        etFeesUserPhone.setBackground(null);
        tvFeesUnit.setText(feeUnitName);
        btnConfirm.setOnClickListener(this);
        // Each keep field adds two children, a row and a divider, so three fields add six views;
        // the loop index becomes part of the value view's id in initLayout.
        for (int i = 0; i < keepFieldList.size(); i++) {
            keepFieldName = keepFieldList.get(i).get("name").toString();
            keepFieldValue = keepFieldList.get(i).get("value").toString();
            ll_title_content.addView(initLayout(keepFieldName, keepFieldValue, i));
            TextView line_view = new TextView(this);
            // The divider spans the full width and is 1dp tall, colored with default_bg.
            line_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
            line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
            ll_title_content.addView(line_view);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_confirm == v.getId()) {
            // The bind request carries the customer code and name from the stored fee user, plus
            // the fee unit id from the intent.
            Map<String, String> param = new HashMap<>();
            param.put("customerCode", bindConfirmInfo.get("customerCode").toString());
            param.put("feeUnitId", feeUnitId);
            param.put("name", bindConfirmInfo.get("name").toString());
            Just.sendBindResultRequest(this, param, this, this);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // For the custom-field reply, each entry of result's "fields" list becomes a row labelled
        // by fieldName with keepField as its value.
        if ("QueryFeeUnitCustomField".equals(this.method)) { //缴费单位扩展字段查询
            fieldsList = (List<Map<String, Object>>) this.result.get("fields");
            for (int i = 0; i < fieldsList.size(); i++) {
                // Concatenating with "" turns a missing key into the text "null" rather than
                // throwing, unlike the toString() calls in setupViews.
                ll_title_content.addView(initLayout(fieldsList.get(i).get("fieldName") + "", fieldsList.get(i).get("keepField") + "", i));
                TextView line_view = new TextView(this);
                line_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
                line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                ll_title_content.addView(line_view);
            }
        } else if ("BindResult".equals(this.method)) { //缴费单位签约
            // Both branches call finish(), so after a bind reply this confirm screen leaves the
            // back stack. Any status other than "0000" posts FeesSucceedEvent(true) and opens
            // HomeActivity1.
            if (!"0000".equals(status.getCode())) {
                EventBus.getDefault().post(new CustemEvent.FeesSucceedEvent(true));
                startActivity(new Intent(this, HomeActivity1.class));
                finish();
            } else {
                Intent intent = new Intent(this, FirsrtSignPaymentSuccessActivity.class);
                // On "0000" the whole reply map goes into BaseApplication before the success
                // screen starts, and the customer, unit and status code travel as intent extras.
                BaseApplication.getInstance().setBindResultMap(this.result);
                intent.putExtra("customerCode", bindConfirmInfo.get("customerCode").toString());
                intent.putExtra("userName", bindConfirmInfo.get("name").toString());
                intent.putExtra("tvFeesUnit", feeUnitName);
                intent.putExtra("feeUnitId", feeUnitId);
                intent.putExtra("code", status.getCode());
                startActivity(intent);
                finish();
            }
        }
    }

    //动态修改布局--开始
    private LinearLayout initLayout(String keepFieldName, String keepFieldValue, int index) {
        // Builds one horizontal row: a name label followed by ":", then the value, aligned right.
        LinearLayout ly = new LinearLayout(this);
        // The row is 50dp tall, with 10dp margins on both sides and a 1dp bottom margin.
        LinearLayout.LayoutParams parentlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 50));
        parentlp.setMargins(ScreenUtil.dip2px(this, 10), 0, ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 1));
        ly.setLayoutParams(parentlp);
        ly.setGravity(Gravity.CENTER);
        ly.setBackgroundColor(Color.TRANSPARENT);
        ly.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvName = new TextView(this);
        // A width of 0 with a weight lets LinearLayout size the view from the space left over
        // rather than from its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 2;
        tvName.setLayoutParams(params);
        tvName.setSingleLine(true);
        tvName.setText(keepFieldName + ":");
        tvName.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tvName.setGravity(Gravity.LEFT);
        ly.addView(tvName);
        TextView tvValue = new TextView(this);
        // The same params object is reused; tvName no longer holds it after the replacement above,
        // so only tvValue gets weight 5.
        params.weight = 5;
        tvValue.setLayoutParams(params);
        tvValue.setGravity(Gravity.RIGHT);
        // Gives each value view a predictable id from its index; index 0 gives 10000 and index 3
        // gives 10003.
        tvValue.setId(10000 + index);
        tvValue.setText(keepFieldValue);
        ly.addView(tvValue);
        return ly;
    }
    //动态修改布局--结束
}
