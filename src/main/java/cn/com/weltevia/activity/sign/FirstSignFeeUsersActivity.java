/*
 * Lets a user who is signing for the first time pick a fee unit in a city. onCreate resolves the
 * city and requests its fee units, and onResponse shows them in the list through
 * FirstSignPaymentAdapter. Tapping a unit opens FirsrtSignPaymentInputInfoActivity with that
 * unit's id and name. A city chosen in SignPaymentSelectCity arrives as a SelectCityEvent, which
 * reloads the list. The activity registers with the EventBus in onCreate and unregisters in
 * onDestroy.
 */
package cn.com.weltevia.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.adapter.FirstSignPaymentAdapter;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首次签约 选择缴费单位
 */
public class FirstSignFeeUsersActivity extends BaseActivity {

    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;

    @InjectView(R.id.tv_right_city)
    TextView tvRightCity;
    @InjectView(R.id.ib_right_siging_city)
    ImageButton ibRightSigingCity;
    @InjectView(R.id.ll_fees_number)
    LinearLayout llFeesNumber;
    @InjectView(R.id.payment_listview)
    ListView paymentListview;
    private String currentCity;
    private FirstSignPaymentAdapter adapter;
    private List<Map<String, Object>> feeUnitsList;
    private String selectCity;
    private String mFirstSignFeeUsersActivity;
    private String firstSignKey;
    private String pay_for_other;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.first_sign_feeuser_activity);
        ButterKnife.inject(this);

        ActivityCollector.addActivity(this);

        //注册事件总线
        EventBus.getDefault().register(this);

        // The views are injected before super.onCreate, and the city logic below runs after it.
        super.onCreate(savedInstanceState);
        currentCity = BaseApplication.getInstance().getCurrentCity();
        selectCity = BaseApplication.getInstance().getSelectCity();


        // The "please select" text stored as the current city counts as no city. For example, with
        // that text and no selected city, currentCity becomes null, the label shows "please
        // select" and the request is sent with null.
        if (getString(R.string.please_select).equals(currentCity)){
            currentCity =null;
        }

        // A city the user picked earlier takes precedence over the current city.
        if (selectCity != null){
            currentCity = selectCity;
        }


        tvRightCity.setText(currentCity == null ? getString(R.string.please_select) : currentCity);

        Just.sendQueryFeeUnitByCityRequest(this, currentCity, this, this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

        // This key combines the login user id with a fixed suffix. Both exits in onClick save 1
        // under it.
        firstSignKey = BaseApplication.getInstance().getLogin_user_id()+ "siginiguserid";


    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.first_sign_payment_title));
    }

    @Override
    public void setupViews() {
        // Both clicks are handled by the switch in onClick.
        llFeesNumber.setOnClickListener(this);
        titleRightBar.setOnClickListener(this);

        paymentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped unit comes from the shown adapter, which a reply without a list
                // leaves in place. Each entry needs "id" and "name", or toString throws.
                Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position);

                Intent intent = new Intent(FirstSignFeeUsersActivity.this, FirsrtSignPaymentInputInfoActivity.class);
                intent.putExtra("feeUnitId", map.get("id").toString());
                intent.putExtra("feeUnitName", map.get("name").toString());
                intent.putExtra("title_details","title_details");

                startActivity(intent);
            }
        });
    }


    //城市选择事件
    public void onEventMainThread(CustemEvent.SelectCityEvent mSelectCityEvent) {
        // Storing the city lets the next onCreate pick it up through getSelectCity; currentCity
        // hands it to the picker and the home screen.
        String city = mSelectCityEvent.getCity();
        BaseApplication.getInstance().setSelectCity(city);
        currentCity = city;
        tvRightCity.setText(city);
        tvRightCity.postInvalidate();
        // Reloads the fee units for the newly picked city, so the list follows the label.
        Just.sendQueryFeeUnitByCityRequest(this, city, this, this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fees_number://选择城市
                Intent intent = new Intent(FirstSignFeeUsersActivity.this, SignPaymentSelectCity.class);
                // The picker gets the city shown now, which may be null.
                intent.putExtra("currentCity", currentCity);

                SharedPreferencesUtil.saveValue(FirstSignFeeUsersActivity.this, firstSignKey, 1);
                startActivity(intent);
                break;


            case R.id.title_right_bar://回到主页面
                SharedPreferencesUtil.saveValue(FirstSignFeeUsersActivity.this, firstSignKey, 1);

                Intent intenth = new Intent(FirstSignFeeUsersActivity.this, HomeActivity1.class);
                intenth.putExtra("currentCity", currentCity);
                // The login flag is set to true before home starts, and finish removes this screen
                // from the back stack.
                BaseApplication.getInstance().setmLoginOk(true);
                startActivity(intenth);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);

        if ("QueryFeeUnitByCity".equals(method)) {
            // A reply with an empty result gives an empty list, and the adapter built from it
            // clears the old entries. If the result has no "feeUnits", the list is null and the
            // old adapter stays in place.
            feeUnitsList = new ArrayList<>();
            if (result.size() == 0) {
                feeUnitsList.clear();
            } else {
                feeUnitsList = (List<Map<String, Object>>) result.get("feeUnits");
            }
            if (feeUnitsList != null) {
                adapter = new FirstSignPaymentAdapter(FirstSignFeeUsersActivity.this, feeUnitsList);
                paymentListview.setAdapter(adapter);
                paymentListview.postInvalidate();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears the cookie and the access token, then finishes without calling
        // super.onBackPressed.
        BaseApplication.getInstance().setCookie(null);
        BaseApplication.getInstance().setLogin_access_token(null);
        FirstSignFeeUsersActivity.this.finish();
    }
}
