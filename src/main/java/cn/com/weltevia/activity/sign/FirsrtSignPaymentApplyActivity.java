/*
 * Screen for applying to bind a customer to a fee unit. It shows the customer number, name and
 * unit passed in the Intent, collects a contact phone, and builds a chain of dropdowns level by
 * level from custom fields returned by the server. initData requests the top level, and each
 * non-empty response adds a spinner row and a divider to ll_title_content. Picking an entry trims
 * the rows and recorded ids that follow it, then requests that entry's children, so paramIdList
 * holds one chosen id per level in order. Confirm checks the phone and sends the apply request
 * with those ids, and a success reply leads back to HomeActivity1.
 */
package cn.com.weltevia.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.data.Data;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.utils.ScreenUtil;
import cn.com.weltevia.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FirsrtSignPaymentApplyActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    //客户号
    @InjectView(R.id.tv_right_number)
    TextView tvRightNumber;
    //客户名
    @InjectView(R.id.tv_fees_name)
    TextView tvFeesName;
    //缴费单位
    @InjectView(R.id.tv_fees_unit)
    TextView tvFeesUnit;
    //输入联系电话
    @InjectView(R.id.et_fees_user_phone)
    EditText et_fees_user_phone;
    //填写更多签约信息
    @InjectView(R.id.ll_title_content)
    LinearLayout ll_title_content;

    /**
     * spinner, ly and arrayAdapter only hold the most recently built row. Each listener works from
     * its own adapterView and its captured id list instead.
     */
    Spinner spinner;
    LinearLayout ly;

    private ArrayAdapter<String> arrayAdapter;

    private List<String> fieldValueList;
    private List<String> fieldValueId;

    private String feeUnitId;//缴费单位ID
    private String feeUnitName;//缴费单位名称
    private String customerCode;//客户号
    private String user_name;//客户名
    /**
     * 1-based number of the next dropdown row, used as its label key in Data.NUMBER. nextIndex
     * advances it when a row is built, and setIndex resets it when a selection trims later rows.
     */
    private int index = 1;
    private List<Map<String, Object>> feeUnitCustomFieldChildsList;
    /**
     * Holds one chosen id per dropdown level, in level order: position k is the choice in row k.
     * Entries from a changed level onward are removed before its new id is added.
     */
    private List<String> paramIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and the views are bound before super.onCreate runs, so the
        // injected fields are already set when the base class's onCreate executes.
        setContentView(R.layout.first_sign_payment_confirm_activity);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        feeUnitCustomFieldChildsList = new ArrayList<Map<String, Object>>();
        fieldValueList = new ArrayList<String>();
        fieldValueId = new ArrayList<String>();
        fieldsListNumber = new ArrayList<List<Map<String, Object>>>();
        paramIdList = new ArrayList<String>();
        feeUnitId = getIntent().getStringExtra("feeUnitId");
        feeUnitName = getIntent().getStringExtra("feeUnitName");
        customerCode = getIntent().getStringExtra("customerCode");
        user_name = getIntent().getStringExtra("user_name");
        // An empty parent id asks for the first level of this fee unit's custom fields. The reply
        // arrives in onResponse and produces the first dropdown row.
        Just.sendQueryFeeUnitCustomFieldChildsByPidRequest(this, "", feeUnitId, this, this);
    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.sign_payment_apply_bind));
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupViews() {
        tvRightNumber.setText(customerCode);
        tvFeesName.setText(user_name);
        tvFeesUnit.setText(feeUnitName);
        btnConfirm.setText(getString(R.string.sign_payment_apply_bind));
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_confirm == v.getId()) {
            String phone = et_fees_user_phone.getText().toString().trim();
            if (phone == null || "".equals(phone)) {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.input_info_sign_user_phone_hint));
            } else if (!isMobileNO(phone)) {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.input_info_sign_ok_phone_hint));
            } else {
                // The request carries the customer, fee unit, phone and name, plus the chosen ids
                // under keys "1" to n. For paramIdList [a, b], the map gets "1"→a and "2"→b.
                Map<String, String> param = new HashMap<String, String>();
                param.put("customerCode", customerCode);
                param.put("feeUnitId", feeUnitId);
                param.put("contract", phone);
                param.put("name", user_name);
                for(int i=1;i<=paramIdList.size();i++){
                    param.put(""+i,paramIdList.get(i-1));
                }
                Just.sendFeeUserApplyRequest(this, param, this, this);
            }

        }
    }

    /**
     * String.matches must match the whole input, so only 11 digits pass, starting with 1 and with
     * a second digit of 3, 4, 5, 7 or 8. "13812345678" passes, while "12812345678" and
     * "1381234567" fail. Null or empty input returns false before matching.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    @Override
    public void onResponse(JSONObject response) {
        // The inherited method, status and result values are read only after the base handler has
        // processed the response.
        super.onResponse(response);
        if ("FeeUserApply".equals(method)) {
            //签约成功
            if ("0000".equals(status.getCode())) {
                new CustomDialog(this, getString(R.string.sign_payment_apply_dialog), getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FirsrtSignPaymentApplyActivity.this, HomeActivity1.class));
                        finish();
                    }
                }).show();
            } else {
                ToastUtil.getInstance().toastInCenter(this, getString(R.string.submit_err));
            }
        } else if ("QueryFeeUnitCustomFieldChildsByPid".equals(method)) {
            // An empty result adds no row, so the dropdown chain stops at the level just chosen.
            if (result.size() == 0) {
            } else {
                feeUnitCustomFieldChildsList = (List<Map<String, Object>>) result.get("fields");
                if (feeUnitCustomFieldChildsList.size() != 0) {
                    fieldsListNumber.add(feeUnitCustomFieldChildsList);
                    fieldValueList = new ArrayList<String>();
                    // Position 0 is a placeholder, so this label list is one longer than
                    // fieldValueId, and label i maps to id i - 1.
                    fieldValueList.add("请选择");
                    fieldValueId = new ArrayList<String>();
                    for (int i = 0; i < feeUnitCustomFieldChildsList.size(); i++) {
                        fieldValueList.add(feeUnitCustomFieldChildsList.get(i).get("fieldValue").toString());
                        fieldValueId.add(feeUnitCustomFieldChildsList.get(i).get("id").toString());
                    }

                    // Rows and 1-dip dividers are appended in pairs, so the row for level k sits
                    // at child index 2k and its divider at 2k + 1. onItemSelected relies on this
                    // layout.
                    ll_title_content.addView(initLayout(index, fieldValueList, fieldValueId));

                    TextView line_view = new TextView(this);
                    line_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 1)));
                    line_view.setBackgroundColor(getResources().getColor(R.color.default_bg));
                    ll_title_content.addView(line_view);
                }
            }


        }
    }

    /**
     * Every non-empty field list received is appended here. The shown code does not remove entries
     * when rows are trimmed.
     */
    private List<List<Map<String, Object>>> fieldsListNumber;

    /**
     * 生成spinner布局
     */
    private LinearLayout initLayout(int index, List<String> fieldValueList, final List<String> fieldValueId) {
        // The label is chosen by the parameter index, not the field. nextIndex then moves the
        // field on for the next row.
        ly = new LinearLayout(this);
        //索引加一
        nextIndex();
        //设置样式
        LinearLayout.LayoutParams parentlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(this, 50));
        parentlp.setMargins(ScreenUtil.dip2px(this, 10), 0, ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 1));
        ly.setLayoutParams(parentlp);
        ly.setGravity(Gravity.CENTER);
        ly.setBackgroundColor(Color.TRANSPARENT);
        ly.setOrientation(LinearLayout.HORIZONTAL);

        //初始化tv_left
        TextView tvName = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvName.setLayoutParams(params);
        params.weight = 2;
        String indexString = String.valueOf(index);
        // A level with no entry in Data.NUMBER gets a row with an empty label.
        if (Data.NUMBER.containsKey(indexString)) {
            String leftTag = Data.NUMBER.get(indexString).toString();
            tvName.setText(leftTag);
        }
        // tvName's use of the shared params is replaced here, so the weight of 5 set below applies
        // to the spinner alone.
        tvName.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName.setGravity(Gravity.LEFT);
        ly.addView(tvName);

        //生成spinner
        spinner = new Spinner(this);
        spinner.setLayoutParams(params);
        params.weight = 5;

        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fieldValueList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        // Position 0 is selected before the listener is set. A later callback for 0 only trims
        // rows, their ids and index, with no request.
        spinner.setSelection(0, true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //下拉选择使用
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //获取当下下拉框的索引值
                int childIndex = ll_title_content.indexOfChild((View) adapterView.getParent());
                int level = childIndex / 2;//相对应的集合里第几个集合
                int count = ll_title_content.getChildCount();
                //之后都删除
                if (childIndex + 2 < count) {
                    ll_title_content.removeViews(childIndex + 2, count - (childIndex + 2));
                }
                //下次需要添加布局的索引
                setIndex(level + 2);
                //删除当前及之后层级已记录的ID
                int size = paramIdList.size();
                for(int s=level;s<size;s++){
                    paramIdList.remove(level);
                }
                //重新请选择时就不请求记录ID了
                if (i != 0) {
                    // fieldValueId here is the list captured when this row was built. Each spinner
                    // therefore maps its own positions, even after later responses replace the
                    // field.
                    String id = fieldValueId.get(i - 1);
                    paramIdList.add(id);
                    Just.sendQueryFeeUnitCustomFieldChildsByPidRequest(FirsrtSignPaymentApplyActivity.this, id, feeUnitId, FirsrtSignPaymentApplyActivity.this, FirsrtSignPaymentApplyActivity.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ly.addView(spinner);

        return ly;
    }

    /**
     * 获取index值并加一
     */
    public int nextIndex() {
        // Returns the value from before the increment.
        return index++;
    }

    public int setIndex(int start) {
        index = start;
        return index;
    }

}
