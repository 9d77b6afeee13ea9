/*
 * Shows the user's signed payment accounts and recommended fee units in two lists, and sends taps
 * to the unsign, sign-detail or first-sign screens. initData creates the lists and a footer entry,
 * then fires two requests through Just with this activity as the callback. onResponse tells the
 * two replies apart by the inherited method name and fills the matching list and adapter. An
 * EventBus subscription, opened in onCreate and closed in onDestroy, re-queries the
 * recommendations when a location city event arrives.
 */
package cn.com.weltevia.activity.mypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.sign.FirsrtSignPaymentInputInfoActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.adapter.FirstSignPaymentAdapter;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能      账户管理
 * */
public class MyAccountManagementActivity extends BaseActivity {

    @InjectView(R.id.title_back_bar)
    TextView  titleBackBar;
    @InjectView(R.id.title_text_bar)
    TextView  titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView  titleRightBar;
    @InjectView(R.id.payment_account_had_sign_list)
    ListView  paymentAccountHadSignList;
    @InjectView(R.id.payment_account_recommend_list)
    ListView  paymentAccountRecommendList;

    private List<Map<String, Object>> hadSignList;
    private List<Map<String, Object>> recommendList;

    private FirstSignPaymentAdapter          hadSignAdapter;
    private FirstSignPaymentAdapter          recommendAdapter;
    private View viewFooter;

    private boolean isSkip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection come before super.onCreate, so the injected fields are already set
        // if the base class's onCreate reaches code that uses them.
        this.setContentView(R.layout.activity_account_management_layout);
        ButterKnife.inject(this);

        // This registration must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {

        hadSignList = new ArrayList<Map<String,Object>>();
        recommendList = new ArrayList<Map<String,Object>>();

        // The footer is an inflated list item with its own click listener that opens the
        // first-sign screen in one-more mode. onResponse attaches it to the signed list.
        viewFooter = LayoutInflater.from(this).inflate(R.layout.first_sign_payment_listview_item, null);
        viewFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAccountManagementActivity.this, FirstSignPaymentActivity.class);
                intent.putExtra("pay_for_other", "one_more_sign_payment");
                startActivity(intent);
            }
        });

        String city = BaseApplication.getInstance().getCurrentCity();
        String selectCity = BaseApplication.getInstance().getSelectCity();
        // The signed-accounts query takes no city, while the recommended query below does.
        Just.sendQueryBindFeeUnitRequest(MyAccountManagementActivity.this, this, this);

        // Prefer the selected city, fall back to the located one
        String queryCity = "";
        // Example: a null selectCity with a set city sends the located city. If both are null or
        // empty, the request goes out with an empty city.
        if (selectCity != null && !"".equals(selectCity)) {
            queryCity = selectCity;
        } else if (city != null && !"".equals(city)) {
            queryCity = city;
        }
        Just.sendQueryRecommendFeeUnitRequest(MyAccountManagementActivity.this, queryCity, this, this);
    }

    @Override
    public void setupTitle() {
        titleBackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleTextBar.setText(R.string.payment_account_management);
    }

    @Override
    public void setupViews() {
        paymentAccountHadSignList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Intent intent = new Intent(MyAccountManagementActivity.this, UnSignPaymentActivity.class);
                // Each row map must hold id and name, because toString on a missing entry throws
                // before the screen opens.
                intent.putExtra("feeUnitId", hadSignList.get(position).get("id").toString());
                intent.putExtra("feeUnitName", hadSignList.get(position).get("name").toString());
                startActivity(intent);
            }
        });

        paymentAccountRecommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // A location request starts on every tap, whichever branch runs next.
                BaseApplication.getInstance().requestLocationInfo();
                // isSkip chooses between signing the tapped unit directly and the generic
                // first-sign screen.
                if (!isSkip) {
                    Intent intent = new  Intent(MyAccountManagementActivity.this, FirsrtSignPaymentInputInfoActivity.class);
                    intent.putExtra("title_details", "title_details");
                    intent.putExtra("feeUnitId", recommendList.get(position).get("id").toString());
                    intent.putExtra("feeUnitName", recommendList.get(position).get("name").toString());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MyAccountManagementActivity.this, FirstSignPaymentActivity.class);
                    intent.putExtra("pay_for_other", "one_more_sign_payment");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 事件处理,在activity中处理消息队事件
     */
    public void onEventMainThread(CustemEvent.LocationCityEvent event) {
        String selectCity = BaseApplication.getInstance().getSelectCity();
        // Only a selected city triggers a re-query here. Unlike initData, the located city is not
        // used as a fallback.
        if (selectCity != null && !"".equals(selectCity)) {
            Just.sendQueryRecommendFeeUnitRequest(this, selectCity, this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // method and result are inherited state, read after super.onResponse has handled the
        // reply.
        if ("QueryBindFeeUnit".equals(method)) {
            // With an empty result the footer is still attached, so the user can add an account.
            // The adapter set is the current hadSignAdapter field, which nothing assigns before a
            // non-empty reply.
            if (result.size() == 0) {
                paymentAccountHadSignList.addFooterView(viewFooter);
                paymentAccountHadSignList.setAdapter(hadSignAdapter);
            } else {
                // feeUnits replaces hadSignList, so item clicks index the same list that the new
                // adapter shows.
                hadSignList = (List<Map<String, Object>>) result.get("feeUnits");
                hadSignAdapter = new FirstSignPaymentAdapter(MyAccountManagementActivity.this, hadSignList);
                paymentAccountHadSignList.addFooterView(viewFooter);
                paymentAccountHadSignList.setAdapter(hadSignAdapter);
            }
        }

        if ("QueryRecommendFeeUnit".equals(method)) {
            // An empty reply leaves the previous recommendations and their adapter in place.
            if (result.size() != 0) {
                recommendList = (List<Map<String, Object>>) result.get("feeUnits");
                recommendAdapter = new FirstSignPaymentAdapter(MyAccountManagementActivity.this, recommendList);
                paymentAccountRecommendList.setAdapter(recommendAdapter);
            }
        }
    }
}
