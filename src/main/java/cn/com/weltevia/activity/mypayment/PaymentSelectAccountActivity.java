/*
 * Final payment screen: the user picks a bank account, requests a trade code and confirms.
 * onCreate asks for the user's accounts, and the appfindusrinfo reply fills the spinner's parallel
 * lists and enables the code button. Confirm sends checkinfocode, and from there onResponse chains
 * requests: checkinfocode asks for a token, GetToken stores it and requests a card number with the
 * selected account's lmtamt, and getcardno sends Payment with that card, the token and the ids
 * from initData. A "0000" Payment reply stores the payment map in the application object and opens
 * PaymentSuccessActivity.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/*
	选择账户
*/
public class PaymentSelectAccountActivity extends BaseActivity{
    @InjectView(R.id.title_back_bar)    TextView titleBackBar;
    @InjectView(R.id.title_text_bar)   TextView titleTextBar;
    @InjectView(R.id.spinner_payment_account)    Spinner spinnerPaymentAccount;
    @InjectView(R.id.payment_phone_trade_code_et)    EditText paymentPhoneTradeCodeEt;
    @InjectView(R.id.tv_get_trade_code)   TextView tvGetTradeCode;
    @InjectView(R.id.btn_confirm)    Button btnConfirm;
    private String selectedAccountNo;
    /**
     * feeUserId, feeUserProjectId and feeUnitId are filled in initData from the application's
     * bindConfirmInfo and sent only in the Payment request.
     */
    private String feeUserId;
    private String feeUserProjectId;
    private String feeUnitId;
    /**
     * Set by the GetToken reply and held until the Payment request two steps later.
     */
    private String token;
    private String msg;
    /**
     * accountNumbers and lmtamtList are parallel lists built from the same saplist entries. The
     * spinner position indexes both.
     */
    List<String> accountNumbers;
    List<String> lmtamtList;
    ArrayAdapter<String> adapter;
    /**
     * The limit entry of the selected account, sent in the getcardno request.
     */
    private String lmtamt;
    private Map<String, Object> bindConfirmInfo;
    /**
     * Stays 0 until the spinner reports a selection, so without one the first account's lmtamt is
     * used.
     */
    private int selectedPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_select_account_layout);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        // The reply fills accountNumbers through adapter, which setupViews creates.
        Just.sendSAPAppfindusrinfoRequest(this,"1",this,this,this);
    }

    /*
     * 初始化数据
     * */
    @Override
    public void initData() {
        accountNumbers = new ArrayList<>();
        lmtamtList=new ArrayList<>();
        bindConfirmInfo=BaseApplication.getInstance().getBindConfirmInfo();;
        // bindConfirmInfo must hold a feeUser map with an id and a nested feeUnit map with its own
        // id; a missing map makes these casts throw NullPointerException.
        feeUserId=(String)((Map)bindConfirmInfo.get("feeUser")).get("id");
        feeUnitId=(String)((Map)((Map)bindConfirmInfo.get("feeUser")).get("feeUnit")).get("id");
        feeUserProjectId=(String)bindConfirmInfo.get("id");;
    }
    /*
    *
    * 设置标题
    * */
    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.payment_select_account_phone_simulation));
        titleBackBar.setOnClickListener(v -> finish());
    }
    /*
    * 页面设置
    * */
    @Override
    public void setupViews() {
        // The adapter wraps accountNumbers itself, so entries added later show up after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, R.layout.textview_item,  accountNumbers);
        spinnerPaymentAccount.setAdapter(adapter);
        spinnerPaymentAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAccountNo=parent.getItemAtPosition(position).toString();
                // The position is kept to pick the matching lmtamtList entry in the GetToken step.
                selectedPosition = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //获取交易码
        tvGetTradeCode.setEnabled(false);
        // The code button is switched off above and is switched on only once the account list
        // arrives non-empty; each click sends a new code request and starts a new countdown.
        tvGetTradeCode.setOnClickListener(v -> {
            Just.sendSAPPaysendchitRequest(this, BaseApplication.getInstance().getLogin_user_id(),this,this,this);
            // 61000 ms at 1000 ms steps: waitTime starts at 61, so the first tick shows 60 and
            // each later tick one less.
            TimeCount time = new TimeCount(61000, 1000,tvGetTradeCode);
            time.start();
        });

        //缴费确认
        btnConfirm.setOnClickListener(v -> {
            // result holds the most recent reply, and code 3800015 is the same one onResponse
            // treats as no bound card.
            if ("3800015".equals(result.get("msgcde"))){//判断是否绑卡
                CustomDialog dialog = new CustomDialog(this,
                        getResources().getString(R.string.Binding_bank_card),
                        getResources().getString(R.string.confirm),
                        (e) -> {});
                dialog.show();

            }else {//已绑卡，继续
                if (paymentPhoneTradeCodeEt.getText().toString().trim().equals("")) {//判断验证码是否为空

                    CustomDialog dialog = new CustomDialog(this,
                            getResources().getString(R.string.verification_code_null),
                            getResources().getString(R.string.confirm),
                            (e) -> {});
                    dialog.show();

                } else {
                    // Only sends the check; the reply arrives in onResponse as checkinfocode and
                    // starts the token step.
                    Just.sendSAPCheckinfocodeRequest(this, paymentPhoneTradeCodeEt.getText().toString().trim(), BaseApplication.getInstance().getLogin_user_id(),this,this,this);//验证信息码是否正确
                }
            }
        });
    }

    /**
     * 倒计时用法 发送验证码
     */
    private class TimeCount extends CountDownTimer {
        /**
         * The view whose text, colour and clickability the countdown controls.
         */
        private TextView button;
        private int waitTime = 0;

        public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            waitTime = (int) (millisInFuture / 1000);
            this.button = button;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the original label and red background and lets the user ask for a code
            // again.
            button.setText(R.string.btn_get_trade_code);
            button.setBackgroundColor(getResources().getColor(R.color.bg_red_bg));
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is switched off on every tick, so the view stays locked for the whole
            // countdown.
            button.setClickable(false);
            waitTime--;
            button.setText("重新发送(" + waitTime + ")");
            button.setBackgroundColor(getResources().getColor(R.color.dark_gray_bg));
        }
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
        super.onResponse(response);
        if("appfindusrinfo".equals(method)){
            // An empty account list is answered as no bound card: the code button stays disabled.
            if ("3800015".equals(result.get("msgcde")) || ((List) result.get("saplist")).isEmpty()){//判断是否绑卡
                CustomDialog dialog = new CustomDialog(this,
                        getResources().getString(R.string.Binding_bank_card),
                        getResources().getString(R.string.confirm),
                        (v) -> {});
                dialog.show();
            }else {
                // Each saplist entry adds its accno and lmtamt at the same index, e.g. two entries
                // fill positions 0 and 1 of both lists.
                List<Map<String,Object>> saplist = (List<Map<String,Object>>) result.get("saplist");
                tvGetTradeCode.setEnabled(true);
                for (int i = 0; i < saplist.size(); i++) {
                    accountNumbers.add((String)saplist.get(i).get("accno"));
                    lmtamtList.add((String)saplist.get(i).get("lmtamt"));
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("checkinfocode".equals(method)){//获取token
            // The token request carries no data from the check reply; reaching this branch is what
            // lets the flow go on.
            Just.sendGetTokenRequest(this,this,this);
        }else if ("GetToken".equals(method)){//获取卡号
            token= result.get("__Token").toString();
            // Reads lmtamtList at the spinner position; an empty list here would throw
            // IndexOutOfBoundsException.
            lmtamt=lmtamtList.get(selectedPosition).toString();
            Just.sendSAPGetcardnoRequest(this,lmtamt,this,this,this);
        }else if ("getcardno".equals(method)){
            // The card number is used only for this Payment request and is not kept in a field.
            String cardno= result.get("cardno").toString();
            Just.sendPaymentRequest(this, cardno, feeUserId, feeUserProjectId, feeUnitId, token,this,this);
        }else if ("Payment".equals(method)) {
            // Only "0000" goes on to the success screen. Any other status code is a failure.
            if (!"0000".equals(status.getCode())) {
                CustomDialog dialog = new CustomDialog(this,
                        getResources().getString(R.string.payment_is_not_successful),
                        getResources().getString(R.string.confirm),
                        (v) -> {});
                dialog.show();
            } else {
                // The payment map goes to the success screen through the application object, and
                // this screen is closed.
                Map<String, Object> paymentMap = (Map<String, Object>) result.get("payment");
                BaseApplication.getInstance().setPaymentMap(paymentMap);
                Intent intent = new Intent(this, PaymentSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }

    }
}
