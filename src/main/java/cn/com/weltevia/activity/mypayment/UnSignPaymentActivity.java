/*
 * Shows the fee users bound to one payment unit and lets the user rescind the selected one.
 * onCreate reads the unit id from the Intent and sends a query for the bound fee users. onResponse
 * branches on the inherited method name. The bound-user reply fills customerCodes and
 * rebuiltFeeUsers, picks the first user and builds the views; the custom-field reply rebuilds the
 * field rows; a successful rescind reply shows a dialog leading home. The spinner's selection
 * listener swaps currentFeeUser, refreshes the labels and rows and re-runs setupViews, whose
 * button sends the rescind request for feeUserId.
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
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.utils.ScreenUtil;
import cn.com.weltevia.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//退签取消——个人缴费签约管理相关
public class UnSignPaymentActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.spinner_pay_number)
    Spinner spinnerPayNumber;
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    @InjectView(R.id.tv_fees_phone)
    TextView tvFeesPhone;
    @InjectView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    //缴费人列表
    private List<Map<String, Object>> feeUsersList;
    //该缴费单位业务名称
    private String feeUnitName;
    //该缴费单位id
    private String feeUnitId;
    //该缴费单位的绑定客户数组
    private String[] customerCodes;
    //重造易用的feeUsers
    private Map<String, Map<String, Object>> rebuiltFeeUsers;
    //缴费人编号
    private String feeUserId;
    //当前选中的feeUser
    private Map<String, Object> currentFeeUser;
    //客户存储字段列表
    private List<Map<String, Object>> keepFieldList;
    //客户存储字段
    private String keepFieldName;
    //客户存储字段值
    private String keepFieldValue;
    //自定义字段list
    private List<Map<String, Object>> fieldsList;
    //缴费人手机号
    private String feePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are injected before the request goes out, so the
        // injected fields are already assigned when any reply is handled.
        setContentView(R.layout.activity_unsign_payment_layout);
        ButterKnife.inject(this);
        //从Intent中获取Unit
        feeUnitId = getIntent().getStringExtra("feeUnitId");

        // The activity itself is passed as both trailing arguments, and onResponse matches the
        // reply by the method name QueryFeeUnitBindFeeUser.
        Just.sendQueryFeeUnitBindFeeUserRequest(this, feeUnitId, this, this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        //从Intent中获取UnitName
        feeUnitName = getIntent().getStringExtra("feeUnitName");
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(feeUnitName);
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupViews() {
        // Status "01" greys out the button, disables it and shows the applying text. Any other
        // status, and the case where no user is selected yet, takes the else branch and enables
        // the rescind button.
        if (currentFeeUser != null && "01".equals((currentFeeUser.get("status")))) {
            btnConfirm.setText(getString(R.string.sign_payment_applying));
            btnConfirm.setBackgroundResource(R.drawable.shape_gray_button);
            btnConfirm.setEnabled(false);
        } else {
            //设置退签按钮
            btnConfirm.setText(getString(R.string.unsign_payment));
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.shape_home_empty_view_button);
            //退签按钮生效
            btnConfirm.setOnClickListener(this);
        }

    }

    /**
     * Fills the labels from currentFeeUser and loads customerCodes into the spinner. It must run
     * after the bound-user reply has set both, because with a null currentFeeUser the first get
     * throws a NullPointerException.
     */
    private void initView() {
        // 缴费人名称
        tvFeesName.setText(currentFeeUser.get("name").toString());
        // 缴费单位
        tvFeesUnit.setText((CharSequence) ((Map<String, Object>) currentFeeUser.get("feeUnit")).get("name"));

        // 缴费人编号
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.textview_item, customerCodes);
        spinnerPayNumber.setAdapter(adapter);
        spinnerPayNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String customerCode = parent.getItemAtPosition(position).toString();
                // customerCodes and rebuiltFeeUsers were both filled from feeUsersList in the same
                // order, so the position and the code pick the same user. The exception is two
                // users sharing a customerCode: the HashMap keeps only the later one, while
                // feeUsersList.get(position) below still uses the row at that position.
                currentFeeUser = rebuiltFeeUsers.get(customerCode);
                feeUserId = currentFeeUser.get("id").toString();
                // 缴费人名称
                tvFeesName.setText(currentFeeUser.get("name").toString());
                //手机号码
                feePhone = currentFeeUser.get("contract").toString();
                //显示电话号码
                tvFeesPhone.setText(feePhone);
                // Re-evaluates the button for the newly selected user's status.
                setupViews();
                if (feeUsersList != null) {
                    // Clears the previous user's rows first, so rows never pile up across
                    // selections.
                    llTitleContent.removeAllViews();
                    keepFieldList = (List<Map<String, Object>>) feeUsersList.get(position).get("keepFieldList");
                    // 自定义字段内容
                    for (int i = 0; i < keepFieldList.size(); i++) {
                        keepFieldName = keepFieldList.get(i).get("name").toString();
                        keepFieldValue = keepFieldList.get(i).get("value").toString();
                        // Each field adds two children, a row and a 1dp divider, so three fields
                        // give six children.
                        llTitleContent.addView(initLayout(keepFieldName, keepFieldValue, i));
                        TextView line_view = new TextView(UnSignPaymentActivity.this);
                        line_view.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT
                                , ScreenUtil.dip2px(UnSignPaymentActivity.this, 1)));
                        line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                        llTitleContent.addView(line_view);
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // feeUserId is the id of the user last picked in the spinner, or of the first user
                // after the bound-user reply.
                Just.sendRescindFeeUserRequest(this, feeUserId, feeUnitId, this, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The base handler runs first; method, result and status, read below, are inherited fields
        // checked only after it.
        super.onResponse(response);
        //自定义字段
        if ("QueryFeeUnitCustomField".equals(method)) {
            // An empty result leaves the rows already shown untouched.
            if (result.size() != 0){
                //自定义字段列表
                fieldsList = (List<Map<String, Object>>) result.get("fields");
                llTitleContent.removeAllViews();
                //自定义字段layout
                for (int i = 0; i < fieldsList.size(); i++) {
                    // Concatenating with "" turns a null field value into the text "null" instead
                    // of throwing.
                    llTitleContent.addView(initLayout(fieldsList.get(i).get("fieldName") + ""
                            , fieldsList.get(i).get("keepField") + "", i));
                    //添加水平分割线
                    TextView line_view = new TextView(UnSignPaymentActivity.this);
                    line_view.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT
                            , ScreenUtil.dip2px(UnSignPaymentActivity.this, 1)));
                    line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                    llTitleContent.addView(line_view);
                }
            }
        } else if ("QueryFeeUnitBindFeeUser".equals(method)) {
            feeUsersList = (List<Map<String, Object>>) result.get("feeUsers");
            // No fee user is bound at this unit (any more): nothing to show or rescind.
            if (feeUsersList == null || feeUsersList.isEmpty()) {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.DNA));
                finish();
                return;
            }
            // Entry i feeds both customerCodes[i] and the map. For codes A and B, spinner position
            // 1 maps to B and to feeUsersList.get(1).
            int length = feeUsersList.size();
            customerCodes = new String[length];
            rebuiltFeeUsers = new HashMap<>();

            for (int i = 0; i < length; i++) {
                customerCodes[i] = feeUsersList.get(i).get("customerCode").toString();
                rebuiltFeeUsers.put(customerCodes[i], feeUsersList.get(i));
            }

            // The first user is the initial selection, which matches spinner position 0.
            currentFeeUser = feeUsersList.get(0);
            feeUserId = currentFeeUser.get("id").toString();

            // initView sets the labels and spinner; setupViews then sets the button from the first
            // user's status.
            initView();
            setupViews();

        }else if ("RescindFeeUser".equals(method)){
            // Only code "0000" counts as success; any other code leaves the screen as it is here.
            if ("0000".equals(status.getCode())){
                CustomDialog customDialog = new CustomDialog(this, getString(R.string.unsign_payment_success)
                        , getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming the dialog opens HomeActivity1 and closes this screen.
                        startActivity(new Intent(UnSignPaymentActivity.this, HomeActivity1.class));
                        finish();
                    }
                });
                customDialog.show();
            }
        }

    }

    // 动态生成添加bar
    private LinearLayout initLayout(String keepFieldName, String keepFieldValue, int index) {
        //变更外层布局背景色
        LinearLayout ly = new LinearLayout(this);
        //设置ly参数
        LinearLayout.LayoutParams parentlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ScreenUtil.dip2px(this, 50));
        // Each row is 50dp high, with 10dp margins left and right and a 1dp margin below, all
        // converted to pixels by ScreenUtil.dip2px.
        parentlp.setMargins(ScreenUtil.dip2px(this, 10), 0, ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 1));

        ly.setLayoutParams(parentlp);
        //设置布局内容居中
        ly.setGravity(Gravity.CENTER);
        //背景色透明
        ly.setBackgroundColor(Color.TRANSPARENT);
        //布局内容水平
        ly.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvName = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 2.0f;
        tvName.setLayoutParams(params);
        tvName.setText(keepFieldName + ":");
        tvName.setGravity(Gravity.LEFT);
        // This replaces the weighted params set just above, so tvName is laid out at wrap-content
        // size with no weight.
        tvName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ly.addView(tvName);

        TextView tvValue = new TextView(this);
        // params is the same object first given to tvName. Since tvName's params were replaced,
        // the weight of 5 applies only to tvValue.
        params.weight = 5.0f;
        tvValue.setLayoutParams(params);
        tvValue.setGravity(Gravity.RIGHT);
        // Ids follow the row index from 10000, so row 0 gets 10000 and row 3 gets 10003.
        tvValue.setId(index + 10000);
        tvValue.setText(keepFieldValue);
        ly.addView(tvValue);

        return ly;
    }
}
