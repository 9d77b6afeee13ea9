/*
 * Shows a fixed payment menu: four text labels paired with icon resources in a single map, given
 * to MyPaymentAdapter. When the view is created, initData builds the data and the adapter, and
 * setupViews then attaches that adapter and a click handler. The click handler sends row positions
 * 0 to 3 to the pending-payment, paid, pay-for-others and account-management screens.
 */
package cn.com.weltevia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.mypayment.MyAccountManagementActivity;
import cn.com.weltevia.activity.mypayment.MyHadPaymentActivity;
import cn.com.weltevia.activity.mypayment.MyWaitForPaymentActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.adapter.MyPaymentAdapter;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的缴费
 */
public class MyPaymentFragment extends BaseFragment {
    
    /**
     * The list holds one map, not one map per menu entry, so how rows are produced from it is left
     * to the adapter.
     */
    private List<Map<String, Integer>> list;
    
    private MyPaymentAdapter adapter;
    
    @InjectView(R.id.left_menu_payment_layout)
    RelativeLayout leftMenuPaymentLayout;
    
    @InjectView(R.id.left_menu_payment_list)
    ListView leftMenuPaymentList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.left_menu_my_payment_layout,
                container, false);
        // Views are bound before initData and setupViews, since setupViews uses them.
        ButterKnife.inject(this, mRoot);
        initData();
        setupViews();
        return mRoot;
    }
    
    private void initData() {
        list = new ArrayList<Map<String,Integer>>();
        // A HashMap does not keep insertion order, so any ordering the adapter shows comes from
        // the adapter itself.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("待缴费", R.mipmap.my_payment_wait_for_payment);
        map.put("已缴费", R.mipmap.my_payment_had_payment);
        map.put("为他人缴费", R.mipmap.my_payment_payment_for_other);
        map.put("签约缴费用户管理", R.mipmap.my_payment_account_management);
        list.add(map);
        adapter = new MyPaymentAdapter(getActivity(), list);
    }

    private void setupViews() {
        // A no-op listener makes the layout clickable, so taps on it are consumed without any
        // effect.
        leftMenuPaymentLayout.setOnClickListener(v -> {
        });
        // This works because initData has already built the adapter.
        leftMenuPaymentList.setAdapter(adapter);
        leftMenuPaymentList.setOnItemClickListener(
                (parent, view, position, id)->{
                     // The row position alone picks the screen; positions outside 0 to 3 fall
                     // through the switch and do nothing.
                     switch (position) {
                    case 0:
                        Intent intent = new Intent(getActivity(),
                                MyWaitForPaymentActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent hadPaymentIntent = new Intent(getActivity(),
                                MyHadPaymentActivity.class);
                        startActivity(hadPaymentIntent);
                        break;
                    case 2:
                        // A location request is issued before the pay-for-others screen opens.
                        BaseApplication.getInstance().requestLocationInfo();
                        Intent payForOtherIntent = new Intent(getActivity(),
                                FirstSignPaymentActivity.class);
                        // The pay_for_other extra tells FirstSignPaymentActivity that it was
                        // opened to pay for someone else.
                        payForOtherIntent.putExtra("pay_for_other", "pay_for_other");
                        startActivity(payForOtherIntent);
                        break;
                    case 3:
                        Intent accountManagementIntent = new Intent(getActivity(),
                                MyAccountManagementActivity.class);
                        startActivity(accountManagementIntent);
                        break;
                    }
                } );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the bindings clears both view fields once the fragment's view is destroyed.
        ButterKnife.reset(this);
    }
}
