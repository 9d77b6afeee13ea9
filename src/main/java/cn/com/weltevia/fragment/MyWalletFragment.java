/*
 * Shows the wallet menu as a list whose rows come from a list of label-to-icon maps. onCreateView
 * injects the views and builds that list and its MyWalletAdapter. It then attaches the adapter and
 * the click handlers, so the adapter must exist before setupViews runs. Tapping the first row
 * opens WebViewActivity on a card page for the logged-in user.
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
import cn.com.weltevia.activity.WebViewActivity;
import cn.com.weltevia.adapter.MyWalletAdapter;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseFragment;
import cn.com.weltevia.constant.Constant2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletFragment extends BaseFragment {

    @InjectView(R.id.left_menu_my_wallet_layout)
    RelativeLayout leftMenuMyWalletLayout;

    @InjectView(R.id.left_menu_wallet_list)
    ListView leftMenuWalletList;

    private MyWalletAdapter adapter;

    /**
     * Each map holds one entry: the row's display text as the key and a mipmap resource id as the
     * value.
     */
    private List<Map<String, Integer>> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.left_menu_my_wallet_layout, container,
                false);

        ButterKnife.inject(this, contentView);

        initData();
        setupViews();

        return contentView;
    }

    private void initData() {
        list = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        map.put("我的银行卡", R.mipmap.my_wallet_card_image);
        list.add(map);

        // The list is passed to the adapter, and its order gives the row positions, so the bank
        // card entry is at position 0.
        adapter = new MyWalletAdapter(getActivity(), list);
    }

    private void setupViews() {
        leftMenuMyWalletLayout.setOnClickListener(v -> {

        });
        leftMenuWalletList.setAdapter(adapter);
        leftMenuWalletList.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    System.out.println("=====>>>> 我的银行卡");
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // The card page URL carries the client id, the user id, fixed theme 1 and
                    // device type 1, and the access token, all read when the row is tapped.
                    intent.putExtra("url",
                            "https://open.boc.cn//wap/cardmange.php?clientid=" + Constant2.CONSUMER_KEY + "&userid="
                                    + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1&devicetype=1" + "&accesstoken="
                                    + BaseApplication.getInstance().getLogin_access_token());
                    intent.putExtra("title", getString(R.string.my_card));
                    startActivity(intent);
                    break;
                case 1:
                    System.out.println("=====>>>> 我的积分");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
