/*
 * Shows the home screen: a banner of ad images, a swipeable list of payable items ordered by
 * creation date, and shortcut tiles that open other screens. onCreateView binds the views,
 * registers with EventBus and sends the payable query. The reply arrives in onResponse, which
 * orders the payments into newList, builds a new HomeServiceAdapter and rewires the list through
 * setupListView. Ad data arrives separately through an AdbEvent, is ordered by location into
 * newAdImageList and handed to initAd. List rows and banner positions both index into these shared
 * lists, so their order must match what the adapter and banner were given.
 */
package cn.com.weltevia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.NewPosterActivity;
import cn.com.weltevia.activity.WebViewActivity;
import cn.com.weltevia.activity.WebViewActivityYiShangs;
import cn.com.weltevia.activity.mypayment.MyAccountManagementActivity;
import cn.com.weltevia.activity.mypayment.MyHadPaymentActivity;
import cn.com.weltevia.activity.mypayment.PaymentConfirmProjectLabelActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.adapter.HomeServiceAdapter;
import cn.com.weltevia.banner.SimpleImageBanner;
import cn.com.weltevia.banner.item.BannerItem;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseFragment;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.http.entity.RefreshToken;
import cn.com.weltevia.lib.widget.swipemenulistview.SwipeMenu;
import cn.com.weltevia.lib.widget.swipemenulistview.SwipeMenuCreator;
import cn.com.weltevia.lib.widget.swipemenulistview.SwipeMenuItem;
import cn.com.weltevia.lib.widget.swipemenulistview.SwipeMenuListView;
import cn.com.weltevia.utils.ScreenUtil;
import cn.com.weltevia.utils.StringUtil;
import cn.flyco.banner.widget.Banner.base.BaseBanner;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.add_service_button)
    Button addServiceButton;
    @InjectView(R.id.service_listView)
    SwipeMenuListView listView;
    @InjectView(R.id.account_management_layout)
    LinearLayout accountManagementLayout;
    @InjectView(R.id.had_payment_layout)
    LinearLayout hadPaymentLayout;
    @InjectView(R.id.my_card_layout)
    LinearLayout myCardLayout;
    @InjectView(R.id.slider)
    SimpleImageBanner sib;
    @InjectView(R.id.home_empty_button)
    Button homeEmptyButton;
    @InjectView(R.id.home_empty_scroll)
    ScrollView homeEmptyScroll;
    @InjectView(R.id.home_empty_layout)
    RelativeLayout homeEmptyLayout;
    @InjectView(R.id.yishang_money_layout)
    LinearLayout yishangMoneyLayout;
    private HomeServiceAdapter adapter;

    /**
     * Ad maps as delivered by the latest AdbEvent, before ordering.
     */
    private List<Map<String, String>> adImageList;
    /**
     * Ads ordered by their numeric "location". Both banner positions and urls index into this
     * list, so it must not change between initAd and a click.
     */
    private List<Map<String, String>> newAdImageList;
    private Map<String, Object> mResult;
    /**
     * Raw payment maps taken from the last QueryPayable reply.
     */
    private List<Map<String, Object>> list;

    /**
     * Payments ordered by createDate. The adapter, row clicks and swipe-menu cancels all index
     * into it, so every removal must be followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> newList;

    /**
     * initAd builds this with one entry per newAdImageList item, in the same order. It stays null
     * until initAd runs, and getList depends on it.
     */
    private String[] urls; // 图片网址
    private List<Map<String, String>> mAdImageList;
    /**
     * Created in onClick, then filled with token extras and started by the requestTokens callback.
     */
    private Intent yishangIntent;
    /**
     * These three token values come from the last successful token reply and are written on the
     * OkHttp callback thread.
     */
    private String accessToken;
    private String userid;
    private String refreshToken;
    private String refreshUrl;


    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery; container only supplies the
        // layout params.
        View contentView = inflater.inflate(R.layout.fragment_home, container,false);
        // Binding must come before setupViews, because setupViews dereferences the bound views.
        ButterKnife.inject(this, contentView);
        // This registration is paired with unregister in onDestroyView, so a recreated view is not
        // registered twice.
        EventBus.getDefault().register(this);
        initData();
        setupViews();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the payable query, passing this fragment for both callback arguments, and starts each
     * shared list and map empty. The QueryPayable branch of onResponse is what fills list and
     * newList.
     */
    private void initData() {
        //http返回数据请求
        Just.sendQueryPayableRequest(getActivity(), "01", this, this);
        adImageList = new ArrayList<>();
        newAdImageList = new ArrayList<>();
        mAdImageList = new ArrayList<>();
        list = new ArrayList<>();
        newList = new ArrayList<>();
        mResult = new HashMap<>();
    }

    //初始化轮播
    private void initAd() {

        //根据id取得返回图片地址
        urls = new String[newAdImageList.size()];
        List<String> imagesource = new ArrayList<>();
        // Each image URL carries the ad's "id", so urls[i] shows entry i of newAdImageList. A map
        // without "id" throws here.
        for (int i = 0; i < newAdImageList.size(); i++) {
            urls[i] = "https://payment-portal.example/cpfp-fps/LoadADImage.do?id=" + newAdImageList.get(i).get("id").toString();
        }
        //设置轮播
        sib.setSource(getList()).startScroll();
        /**
         * item点击监听
         */
        sib.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // position comes from the banner, which was built from urls in newAdImageList
                // order, so the same index finds the clicked ad's map.
                String url = newAdImageList.get(position).get("link");
                String type = newAdImageList.get(position).get("type");
                // An ad with no "link" does nothing when clicked.
                if (url == null) {

                } else {
                    // Type "01" opens the poster screen with the link and its "descSource". Any
                    // other type, including a missing one, opens the link in the plain web view.
                    if ("01".equals(type)) {
                        Intent intent = new Intent(getActivity(), NewPosterActivity.class);
                        intent.putExtra("url", url);
                        String descSource = newAdImageList.get(position).get("descSource");
                        intent.putExtra("descSource",descSource);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                }

            }
        });
    }

    /**
     * Wraps each entry of urls in a BannerItem, in order, giving the banner one slide per ad.
     * initAd must have built urls first.
     */
    public ArrayList<BannerItem> getList() {
        ArrayList<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            BannerItem item = new BannerItem();
            item.imgUrl = urls[i];
            list.add(item);
        }
        return list;
    }

    /**
     * Routes all six clickable views to onClick, which tells them apart by view id.
     */
    private void setupViews() {
        homeEmptyButton.setOnClickListener(this);
        addServiceButton.setOnClickListener(this);
        accountManagementLayout.setOnClickListener(this);
        hadPaymentLayout.setOnClickListener(this);
        yishangMoneyLayout.setOnClickListener(this);
        myCardLayout.setOnClickListener(this);
    }

    //listView数据绑定
    private void setupListView() {
        // Runs after each new adapter is built, attaching that adapter and reinstalling the swipe
        // menu and both listeners.
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        //创建一个SwipeMenuCreator实例
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
            // set item width
            deleteItem.setWidth(ScreenUtil.dp2px(getActivity(), 90));
            // set item title
            deleteItem.setTitle(getResources().getString(R.string.no_more_notice));
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            // set item title fontsize
            deleteItem.setTitleSize((int) getResources().getDimension(R.dimen.home_notice_delete_button));
            // add to menu
            menu.addMenuItem(deleteItem);
        };

        //设置滑动删除菜单show
        listView.setMenuCreator(creator);
        //add 点击事件处理
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            // The creator adds only one menu item, so index 0 is that item.
            switch (index) {
                case 0:
                    // Sends the cancel-remind request for this row's "id" and drops the row from
                    // newList. The view state is then rebuilt in onResponse under
                    // "CancleRemindPable".
                    String feeUserProjectId = (String) newList.get(position).get("id");
                    Just.sendCancleRemindPableRequest(getActivity(), feeUserProjectId, this, this);
                    newList.remove(position);
                    adapter.notifyDataSetChanged();

                    break;
            }
            return false;
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Hands the tapped row's map to the application object, then opens the confirm screen
            // without any intent extras.
            BaseApplication.getInstance().setBindConfirmInfo(newList.get(position));
            Intent intent = new Intent(getActivity(), PaymentConfirmProjectLabelActivity.class);
            startActivity(intent);
        });
    }

    /**
     * A successful fee payment re-runs the payable query, so onResponse rebuilds the list.
     */
    public void onEventMainThread(CustemEvent.FeesSucceedEvent mFeesSucceedEvent) {
        if (mFeesSucceedEvent.isFeesSucceed()) {
            Just.sendQueryPayableRequest(getActivity(), "01", this, this);
        }
    }

    public void onEventMainThread(CustemEvent.AdbEvent adEvent) {
        // An empty result map is ignored and leaves the current banner untouched.
        Map<String, Object> result = adEvent.getadbresult();
        if (result.size() != 0) {
            adImageList = (List<Map<String, String>>) result.get("resources");

            // Collects each ad's "location" as an int. A missing or non-numeric value throws
            // NumberFormatException.
            int[] locations = new int[adImageList.size()];
            for (int i = 0; i < adImageList.size(); i++) {
                locations[i] = Integer.parseInt(adImageList.get(i).get("location"));
            }
            StringUtil.selectSort(locations);
            // For each sorted location, every ad with that location is appended, so ads sharing a
            // location keep their delivered order. contains skips a map equal to one already
            // present, so repeated locations or repeated events don't add duplicate slides. For
            // example, if the sort leaves [1, 2, 3], ads delivered at locations 3, 1, 2 come out
            // in the order 1, 2, 3.
            for (int i = 0; i < locations.length; i++) {
                for (int j = 0; j < adImageList.size(); j++) {
                    if (locations[i] == Integer.parseInt(adImageList.get(j).get("location"))) {
                        if (!newAdImageList.contains(adImageList.get(j))) {
                            newAdImageList.add(adImageList.get(j));
                        }
                    }
                }
            }
            // initAd runs only after ordering, so the urls and the click lookups follow the sorted
            // order.
            initAd();
        }
    }

    //按钮点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_service_button:
            case R.id.home_empty_button:
                // The add button and the empty-state button both start a new sign-up, after first
                // asking the application for location info.
                BaseApplication.getInstance().requestLocationInfo();
                Intent intent = new Intent(getActivity(), FirstSignPaymentActivity.class);
                intent.putExtra("pay_for_other", "one_more_sign_payment");
                startActivity(intent);
                break;
            case R.id.account_management_layout:
                Intent myaccountmanagementActivityIntent = new Intent(getActivity(), MyAccountManagementActivity.class);
                startActivity(myaccountmanagementActivityIntent);
                break;
            case R.id.had_payment_layout:
                Intent hadpaymentactivityIntent = new Intent(getActivity(), MyHadPaymentActivity.class);
                startActivity(hadpaymentactivityIntent);
                break;
            case R.id.yishang_money_layout:
                // The intent is kept in a field because requestTokens starts it later, from its
                // callback, once the tokens are known.
                yishangIntent = new Intent(getActivity(), WebViewActivityYiShangs.class);
                requestTokens();
                break;
            case R.id.my_card_layout:
                Intent mycardintent = new Intent(getActivity(), WebViewActivity.class);
                // The card page URL carries the consumer key, the logged-in user id and the access
                // token as query parameters.
                mycardintent.putExtra("url", "https://open.boc.cn//wap/cardmange.php?clientid=" + Constant2.CONSUMER_KEY + "&userid=" + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1&devicetype=1&accesstoken=" + BaseApplication.getInstance().getLogin_access_token());
                mycardintent.putExtra("title", getString(R.string.my_card));
                startActivity(mycardintent);
                break;
        }
    }

    /**
     * Fetches tokens with OkHttp, then opens the wealth page with them. A failed call, an answer
     * without a token or a fragment no longer attached is ignored, so no page opens. onResponse
     * runs on an OkHttp background thread, not the main thread.
     */
    private void requestTokens() {
        // A new client is built on every tap.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // The current login's user id and access token both go into the query string. The reply
        // supplies the tokens passed on to the wealth page.
        refreshUrl="https://openapi.boc.cn/bocop/oauth/token?grant_type=implicit&client_id=357&user_id="+BaseApplication.getInstance().getLogin_user_id()+"&acton="
                + BaseApplication.getInstance().getLogin_access_token();
        Request request = new Request.Builder()
                .url(refreshUrl).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                RefreshToken responseObject = JSON.parseObject(body,RefreshToken.class);
                if (responseObject == null || responseObject.getAccess_token() == null || !isAdded()) {
                    return;
                }
                // The three token values are stored in fields as well as being put on the intent.
                userid = responseObject.getUserid();
                refreshToken = responseObject.getRefresh_token();
                accessToken = responseObject.getAccess_token();

                String url="https://openapi.boc.cn/ezdb/mobileHtml/html/userCenter/index.html?channel=android";
                yishangIntent.putExtra("url", url);
                yishangIntent.putExtra("access_token", accessToken);
                yishangIntent.putExtra("user_id", userid);
                yishangIntent.putExtra("refresh_token", refreshToken);
                yishangIntent.putExtra("title", "易商理财");
                startActivity(yishangIntent);

            }
        });
    }
    /**
     * Result的返回值解析
     * 根据method分别处理返回的result
     */
    @Override
    public void onResponse(JSONObject response) {
        // super.onResponse runs first. The method and result values read below are inherited
        // fields, not set in this class.
        super.onResponse(response);
        if ("QueryPayable".equals(method)) {
            mResult = result;
            // An empty result shows the empty-state scroll and hides the list and the add button.
            // A non-empty result does the reverse and rebuilds the rows.
            if (result.size() == 0) {
                homeEmptyScroll.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                addServiceButton.setVisibility(View.GONE);
            } else {
                homeEmptyScroll.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                addServiceButton.setVisibility(View.VISIBLE);
                // newList must be cleared because each rebuild appends to it; otherwise old rows
                // would stay ahead of the new ones.
                list.clear();
                newList.clear();
                list = (List<Map<String, Object>>) result.get("payments");
                long[] createDates = new long[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    // A missing or non-numeric createDate throws here.
                    createDates[i] = Long.parseLong(list.get(i).get("createDate").toString());
                }
                StringUtil.selectSortLong(createDates);
                // The sorted dates are walked from the last index back, and each payment whose
                // createDate matches is appended; contains drops a repeat of an equal map. For
                // example, if dates 100, 300, 200 sort to [100, 200, 300], newList becomes the
                // rows for 300, 200, then 100. Two payments both dated 200 are each added once, in
                // their original order.
                for (int i = createDates.length - 1; i >= 0; i--) {
                    for (int j = 0; j < list.size(); j++) {
                        if (createDates[i] == Long.parseLong(list.get(j).get("createDate").toString())) {
                            if (!newList.contains(list.get(j))) {
                                newList.add(list.get(j));
                            }
                        }
                    }
                }
                // A fresh adapter over newList is needed because setupListView attaches whichever
                // adapter is current.
                adapter = new HomeServiceAdapter(getActivity(), newList);
                setupListView();
            }
        } else if ("CancleRemindPable".equals(method)) {
            // Only a non-empty result updates the view. The cancelled row is already gone from
            // newList, so an empty list switches to the empty-state screen.
            if (result.size() != 0) {
                if (newList.size() == 0) {
                    homeEmptyScroll.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    addServiceButton.setVisibility(View.GONE);
                } else {
                    homeEmptyScroll.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    addServiceButton.setVisibility(View.VISIBLE);
                    // The adapter is rebuilt over newList, which is already shortened.
                    adapter = new HomeServiceAdapter(getActivity(), newList);
                    setupListView();
                }
            }
        } else if ("oauth".equals(method)) {

        }
    }
}
