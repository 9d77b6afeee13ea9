/*
 * Shows the result of a first signing and sends the user home when they tap complete. The values
 * come from intent extras and from two maps held by BaseApplication: the bind confirm info and the
 * bind result. initData reads these into fields and setupViews then uses them, so setupViews
 * relies on initData having run first. Each kept field of the bound fee user becomes a name and
 * value row built by initLayout, followed by a 1dp divider in ll_title_content. onResponse adds
 * more rows for two request methods.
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
import cn.com.weltevia.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FirsrtSignPaymentSuccessActivity extends BaseActivity {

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
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;
    @InjectView(R.id.btn_complete)
    Button btnComplete;
    private String userName;


    private String customerCode;
    private String msgCode;
    private String feeUnitId;
    private List<Map<String, Object>> fieldsList;
    private List<Map<String, Object>> keepFieldList;
    private String keepFieldName;
    private String KeepFieldValue;


    private Map<String, String> param;
    private String tvFeesUnits;
    private String feeUnitName;
    private Map<String, Object> bindConfirmInfo;
    private Map<String, Object> BindResultMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are injected before super.onCreate, so any base class
        // step that touches these fields finds them bound.
        setContentView(R.layout.first_sign_payment_success_activity);
        ButterKnife.inject(this);

        super.onCreate(savedInstanceState);


    }

    @Override
    public void initData() {
        // This map is expected to hold a "feeUser" map whose "keepFieldList" drives the rows in
        // setupViews.
        BindResultMap = BaseApplication.getInstance().getBindResultMap();
        customerCode = getIntent().getStringExtra("customerCode");
        userName = getIntent().getStringExtra("userName");
        tvFeesUnits = getIntent().getStringExtra("tvFeesUnit");
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        // tvFeesUnits and feeUnitName both read the same "tvFeesUnit" extra.
        feeUnitName = getIntent().getStringExtra("tvFeesUnit");
        msgCode = getIntent().getStringExtra("code");


        bindConfirmInfo = BaseApplication.getInstance().getBindConfirmInfo();
        param = new HashMap<String, String>();
        // The customer code comes from the confirm info rather than the intent extra. toString
        // throws if "customerCode" or "name" is absent.
        param.put("customerCode", bindConfirmInfo.get("customerCode").toString());
        param.put("feeUnitId", feeUnitId);
        param.put("name", bindConfirmInfo.get("name").toString());
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.sign_payment_success));
        titleBackBar.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {

        tvRightNumber.setText(customerCode);
        tvFeesName.setText(userName);
        tvFeesUnit.setText(tvFeesUnits);
        // The "contract" value of the confirm info is shown in the phone field and must be
        // present.
        etFeesUserPhone.setText(bindConfirmInfo.get("contract").toString());

        // These four calls make the field a read-only display: it cannot take focus or input. The
        // colour 0x66000000 is black at alpha 0x66 (about 40%), and removing the background drops
        // the edit underline.
        etFeesUserPhone.setFocusable(false);
        etFeesUserPhone.setEnabled(false);
        etFeesUserPhone.setTextColor(0x66000000);
        etFeesUserPhone.setBackground(null);

        // The casts require "feeUser" to be a map whose "keepFieldList" is a list of maps. A
        // missing key ends in a NullPointerException.
        keepFieldList = (List<Map<String, Object>>) ((Map<String, Object>) BindResultMap.get("feeUser")).get("keepFieldList");

        // Each entry adds two children, a row and a divider, so three entries give six views. An
        // empty list adds nothing.
        for (int i = 0; i < keepFieldList.size(); i++) {
            keepFieldName = keepFieldList.get(i).get("name").toString();
            KeepFieldValue = keepFieldList.get(i).get("value").toString();
            ll_title_content.addView(initLayout(keepFieldName, KeepFieldValue, i));
            TextView line_view = new TextView(this);
            // The divider is full width and 1dp tall, converted to pixels for this screen's
            // density.
            line_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
            line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
            ll_title_content.addView(line_view);
        }


        // The success event is posted before home starts, so subscribers learn of the result even
        // though this screen then finishes.
        btnComplete.setOnClickListener(v -> {

            EventBus.getDefault().post(new CustemEvent.FeesSucceedEvent(true));
            startActivity(new Intent(FirsrtSignPaymentSuccessActivity.this, HomeActivity1.class));

            finish();
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // method, result and status belong to the base class and are read only after
        // super.onResponse has handled the reply.
        if ("QueryFeeUnitCustomField".equals(method)) {
            fieldsList = (List<Map<String, Object>>) result.get("fields");
            for (int i = 0; i < fieldsList.size(); i++) {
                // Concatenating with "" turns a missing value into the text "null" instead of
                // throwing. These rows go after any already in ll_title_content.
                ll_title_content.addView(initLayout("" + fieldsList.get(i).get("fieldName"), "" + fieldsList.get(i).get("keepField"), i));
                TextView line_view = new TextView(this);
                line_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
                line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                ll_title_content.addView(line_view);
            }

        } else if ("BindResult".equals(method)) {
            // Rows are added and the screen goes home only when the status code differs from
            // "0000". A "0000" reply changes nothing here.
            if (!"0000".equals(status.getCode())) {


                // Replaces the list read in setupViews with the one from this reply. Its entries
                // need "name" and "value".
                keepFieldList = (List<Map<String, Object>>) result.get("keepFieldList");

                for (int i = 0; i < keepFieldList.size(); i++) {
                    keepFieldName = keepFieldList.get(i).get("name").toString();
                    KeepFieldValue = keepFieldList.get(i).get("value").toString();
                    ll_title_content.addView(initLayout(keepFieldName, KeepFieldValue, i));
                    TextView line_view = new TextView(this);
                    line_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
                    line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                    ll_title_content.addView(line_view);
                }
                startActivity(new Intent(FirsrtSignPaymentSuccessActivity.this, HomeActivity1.class));
                finish();
            }
        }
    }

    /**
     * Builds one 50dp horizontal row with 10dp side margins and a 1dp bottom margin. It holds
     * "name:" on the left and the value on the right. The value view gets id 10000 + index, so
     * index 3 gives 10003.
     */
    private LinearLayout initLayout(String keepFieldName, String keepFieldValue, int index) {
        LinearLayout ly =new LinearLayout(this);
        LinearLayout.LayoutParams parentlp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 50));
        parentlp.setMargins(ScreenUtil.dip2px(this, 10), 0,ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 1));
        ly.setLayoutParams(parentlp);
        ly.setGravity(Gravity.CENTER);
        ly.setBackgroundColor(Color.TRANSPARENT);
        ly.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvName =new TextView(this);
        // Width 0 with a weight lets the row split its leftover width between the weighted
        // children.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 2;
        tvName.setLayoutParams(params);
        tvName.setSingleLine(true);
        tvName.setText(keepFieldName + ":");
        // This replaces the weighted params, so tvName takes only the width of its text.
        tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName.setGravity(Gravity.LEFT);
        ly.addView(tvName);
        TextView tvValue =new TextView(this);
        // tvName no longer holds params after the call above, so changing the weight to 5 affects
        // only tvValue.
        params.weight = 5;
        // tvValue is the only weighted child, so it takes all the width tvName leaves, and its
        // text sits at the right edge.
        tvValue.setLayoutParams(params);
        tvValue.setGravity(Gravity.RIGHT);
        tvValue.setId(10000 + index);
        tvValue.setText(keepFieldValue);

        ly.addView(tvValue);

        return ly;
    }
}
