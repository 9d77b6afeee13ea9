/*
 * Home screen shown after login, with a drag-open side menu and a title bar whose buttons and
 * unread-message badge change as fragments are pushed. onCreate inflates the layout, binds views,
 * registers on EventBus and sends a notification query and an ad query from a background thread,
 * naming this activity as listener. onResponse turns replies into EventBus events, which the
 * onEventMainThread handlers consume on the main thread to set the badge count. changeTitle and
 * restoreTitle switch the title between menu mode and back mode and set isMessageBadgeGone, which
 * the badge handlers check. Logging out from the menu or pressing Back finishes the activity and
 * clears the cookie and access token in BaseApplication.
 */
package cn.com.weltevia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.myset.PersonalMessageActivity;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.fragment.HomeFragment;
import cn.com.weltevia.fragment.MyPaymentFragment;
import cn.com.weltevia.fragment.MyWalletFragment;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.volley.TimeoutError;
import cn.com.weltevia.lib.volley.VolleyError;
import cn.com.weltevia.lib.widget.CircleImageView;
import cn.com.weltevia.lib.widget.DragLayout;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;
import cn.com.weltevia.utils.PollingService.PollingService;
import cn.com.weltevia.utils.PollingUtils;
import cn.com.weltevia.utils.TestSuit;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity1 extends BaseActivity {
    @InjectView(R.id.title_left_bar)
    TextView titleLeftBar;
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;
    @InjectView(R.id.title_right_bar)
    TextView titleRightBar;
    @InjectView(R.id.title_right_bar_message)
    TextView titleMessage;

    @InjectView(R.id.left_menu_my_payment_layout)
    RelativeLayout leftMenuMyPaymentLayout;
    @InjectView(R.id.left_menu_my_message_layout)
    RelativeLayout leftMenuMyMessageLayout;
    @InjectView(R.id.left_menu_my_card_layout)
    RelativeLayout leftMenuMyCardLayout;
    @InjectView(R.id.left_menu_my_setting_layout)
    RelativeLayout leftMenuMySettingLayout;
    @InjectView(R.id.left_menu_logout_button)
    Button leftMenuLogoutButton;
    @InjectView(R.id.left_menu_user_image)
    CircleImageView userIcon;
    @InjectView(R.id.dl_content)
    DragLayout dragLayout;
    private Context mContext;
    private HomeFragment homeFragment;
    private Map<String, Object> useridqueryMap;
    /**
     * Latest notification list from a notify event; only its size is used, as the badge text.
     */
    private List<Map<String, Object>> list;
    private RequestCreator placeholder;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Avatar address built once in onCreate from the login user id and loaded again on each
     * onResume.
     */
    String url;

    @InjectView(R.id.left_menu_user_text)
    TextView leftMenuUser;
    SharedPreferences sp;
    int skinIndex;
    /**
     * True while a pushed fragment's title is shown; the notify handlers then update the count
     * text but leave the badge hidden.
     */
    private boolean isMessageBadgeGone;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        ActivityCollector.addActivity(this);
        // Registration is what makes the onEventMainThread methods receive events; onDestroy
        // unregisters so the bus stops holding this activity.
        EventBus.getDefault().register(this);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // skinIndex is still 0 here, so the default menu background is applied; onResume applies the
        // stored skin.
        changeskin();
        homeFragment = new HomeFragment();
        // Both requests pass this activity as their listener arguments, so replies arrive in
        // onResponse and failures in onErrorResponse.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Just.sendPollingQueryNotifyRequest(HomeActivity1.this, "01", HomeActivity1.this, HomeActivity1.this);
                Just.sendQueryADByPCRequest(HomeActivity1.this, "0001", HomeActivity1.this, HomeActivity1.this);
            }
        }).start();

        url = "https://branch.example/cpfp-fps/LoadHeadImage.do?id=" + BaseApplication.getInstance().getLogin_user_id();


        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Starts the polling service again each time the activity comes to the front.
        PollingUtils.startPollingService(HomeActivity1.this, 50, PollingService.class, "com.bocop.fpsd.utils.PollingService");
        sp = this.getSharedPreferences("config", this.MODE_PRIVATE);
        // The skin choice lives under "address_style" in the private "config" preferences,
        // defaulting to 0; changeskin then repaints the menu with it.
        skinIndex = sp.getInt("address_style", 0);
        changeskin();
        // NO_CACHE makes every resume fetch the avatar again instead of reusing a memory-cached
        // copy; the placeholder shows until then, the image is cropped to a centred square, and
        // RGB_565 stores it without alpha at two bytes per pixel.
        Picasso.with(HomeActivity1.this).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.mipmap.user_icon1).transform(new CropSquareTransformation()).config(Bitmap.Config.RGB_565).into(userIcon);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Applies the selected skin to the side menu background
    private void changeskin() {
        // Handles indexes 0 to 5; any other value leaves the current background unchanged. For
        // example index 3 paints the menu rgb(18, 182, 244).
        switch (skinIndex) {
            case 0:
                dragLayout.setBackgroundResource(R.mipmap.left_menu_bg);
                break;
            case 1:
                dragLayout.setBackgroundColor(Color.rgb(231, 160, 23));
                break;
            case 2:
                dragLayout.setBackgroundColor(Color.rgb(84, 189, 111));
                break;
            case 3:
                dragLayout.setBackgroundColor(Color.rgb(18, 182, 244));
                break;
            case 4:
                dragLayout.setBackgroundColor(Color.rgb(223, 223, 223));
                break;
            case 5:
                dragLayout.setBackgroundColor(Color.rgb(255, 215, 0));
                break;

        }

    }

    @Override
    public void initData() {
        mContext = this;
    }

    @Override
    public void setupTitle() {
        // The left button opens the side menu and the right one opens the message list;
        // changeTitle and restoreTitle later replace the left listener.
        titleLeftBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.open();
            }
        });
        titleRightBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity1.this, MyMessage.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setupViews() {
        setupSideMenu();
        // The home fragment is the bottom entry; fragments pushed through changeTitle sit above it
        // and the back button removes the top one.
        addFragment(homeFragment);
        // Greeting string followed directly by the login user id.
        leftMenuUser.setText(getString(R.string.shalom) + BaseApplication.getInstance().getLogin_user_id());
    }

    private void setupSideMenu() {
        // All three callbacks are empty, so dragging triggers nothing beyond the layout's own
        // movement.
        dragLayout.setDragListener(new DragLayout.DragListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onDrag(float percent) {
            }
        });
        //左面的点击方法
        leftMenuMyPaymentLayout.setOnClickListener(this);
        // The activity is the listener for every menu entry and the avatar; onClick tells them
        // apart by view id.
        leftMenuMyMessageLayout.setOnClickListener(this);
        leftMenuMyCardLayout.setOnClickListener(this);
        leftMenuMySettingLayout.setOnClickListener(this);
        leftMenuLogoutButton.setOnClickListener(this);
        userIcon.setOnClickListener(this);
    }

    /**
     * Undoes changeTitle: clears the badge flag, re-queries notifications when a cookie is present
     * so the count is fresh, and puts back the menu-opening listener in place of the back action.
     */
    private void restoreTitle() {

        isMessageBadgeGone = false;
        if (BaseApplication.getInstance().getCookie() != null) {
            Just.sendPollingQueryNotifyRequest(HomeActivity1.this, "01", HomeActivity1.this, HomeActivity1.this);
        }

        titleLeftBar.setBackgroundResource(R.mipmap.title_left_login);
        titleTextBar.setText(R.string.title_text_home);

        titleRightBar.setVisibility(View.VISIBLE);
        titleMessage.setVisibility(View.VISIBLE);
        titleLeftBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dragLayout.open();
            }
        });
    }

    /**
     * Takes a string resource id. The back listener restores the title before removing the top
     * fragment, leaving the home title and badge showing over the home fragment.
     */
    private void changeTitle(int title) {
        isMessageBadgeGone = true;
        titleLeftBar.setBackgroundResource(R.mipmap.back);
        titleRightBar.setVisibility(View.GONE);
        titleMessage.setVisibility(View.GONE);
        titleTextBar.setText(title);

        titleLeftBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreTitle();
                removeTopFragment();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Every branch, including logout and unknown ids, reaches the dragLayout.close() after the
        // switch, so the menu closes after any click.
        switch (view.getId()) {
            case R.id.left_menu_user_image:
                Intent personalInfoIntent = new Intent(this, PersonalMessageActivity.class);
                startActivity(personalInfoIntent);
                break;
            case R.id.left_menu_my_payment_layout:
                MyPaymentFragment myPaymentFragment = new MyPaymentFragment();
                changeTitle(R.string.my_payment);
                addFragment(myPaymentFragment);
                break;
            case R.id.left_menu_my_message_layout:
                Intent intent = new Intent(this, MyMessage.class);
                startActivity(intent);
                break;
            case R.id.left_menu_my_card_layout:
                MyWalletFragment myWalletFragment = new MyWalletFragment();
                changeTitle(R.string.my_wallet);
                addFragment(myWalletFragment);
                break;
            case R.id.left_menu_my_setting_layout:
                Intent settingIntent = new Intent(this, MySettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.left_menu_logout_button:
                // Finishes, logs out with the consumer key and secret, then drops cookie and
                // token; with the cookie null, restoreTitle and onRestart skip the notification
                // query.
                finish();
                TestSuit.testLogoutOauth(this, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
                //注销后置空cookie/access_token
                BaseApplication.getInstance().setCookie(null);
                BaseApplication.getInstance().setLogin_access_token(null);

                break;
            default:
                break;
        }
        dragLayout.close();

    }

    /**
     * Opens WebViewActivity with a url extra carrying the client key, login user id and current
     * access token, plus a title extra.
     */
    private void mycardLayout() {
        Intent intent = new Intent(HomeActivity1.this, WebViewActivity.class);
        intent.putExtra("url", "https://open.boc.cn//wap/cardmange.php?clientid=" + Constant2.CONSUMER_KEY + "&userid=" + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1&devicetype=1&accesstoken=" + BaseApplication.getInstance().getLogin_access_token());
        intent.putExtra("title", getString(R.string.my_card));
        startActivity(intent);
    }

    /**
     * Only the MyCardType tag acts, pushing a wallet fragment under the card title; other tags are
     * ignored.
     */
    public void onEventMainThread(CustemEvent.ChangeFragmentEvent event) {
        switch (event.getTag()) {
            case MyCardType:
                MyWalletFragment myWalletFragment = new MyWalletFragment();
                changeTitle(R.string.my_card);
                addFragment(myWalletFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the message list only when the event reports a logged-in state.
     */
    public void onEventMainThread(CustemEvent.PollingEvent event) {
        if (event.isLogin()) {
            Intent intent = new Intent(HomeActivity1.this, MyMessage.class);
            startActivity(intent);
        }
    }

    /**
     * Polled query
     */
    public void onEventMainThread(CustemEvent.PollingNotifyEvent event) {
        // An empty result hides the badge; otherwise the badge shows the entry count of
        // "notifies", e.g. three entries give "3", and becomes visible only outside back mode.
        Map<String, Object> result = event.getResult();
        if (result.size() == 0) {
            titleMessage.setVisibility(View.GONE);
        } else {
            list = (List<Map<String, Object>>) result.get("notifies");
            if (!isMessageBadgeGone) {
                titleMessage.setVisibility(View.VISIBLE);
            }
            titleMessage.setText(list.size() + "");
        }
    }

    /*
     * 通知 消息总数
     */
    public void onEventMainThread(CustemEvent.NotifyEvent event) {
        // Same badge logic as the polling handler; these events come from onResponse for the
        // QueryNotify method.
        Map<String, Object> result = event.getnotifyresult();
        if (result.size() == 0) {
            titleMessage.setVisibility(View.GONE);
        } else {
            list = (List<Map<String, Object>>) result.get("notifies");
            if (!isMessageBadgeGone) {
                titleMessage.setVisibility(View.VISIBLE);
            }
            titleMessage.setText(list.size() + "");
        }
    }


    @Override
    public void onResponse(JSONObject response) {

        // method and result are not declared in this class; they are read only after
        // super.onResponse, and each known method is re-posted as its own event type.
        super.onResponse(response);
        if ("QueryNotify".equals(method)) {
            EventBus.getDefault().post(new CustemEvent.NotifyEvent(result));
        } else if ("QueryADByPC".equals(method)) {
            EventBus.getDefault().post(new CustemEvent.AdbEvent(result));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Any timed-out request causes the ad query to be resent on a new thread, whichever
        // request it was; other errors get only the base handling.
        if (error instanceof TimeoutError) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Just.sendQueryADByPCRequest(HomeActivity1.this, "0001", HomeActivity1.this, HomeActivity1.this);
                }
            }).start();
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and clears the cookie and access token before the default
        // handling; other keys only get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            //注销finish后置空cookie/access_token
            BaseApplication.getInstance().setCookie(null);
            BaseApplication.getInstance().setLogin_access_token(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Re-queries notifications on return to this activity, but only while a cookie is set,
        // i.e. the user has not logged out.
        if (BaseApplication.getInstance().getCookie() != null) {
            Just.sendPollingQueryNotifyRequest(HomeActivity1.this, "01", HomeActivity1.this, HomeActivity1.this);
        }
    }

    /**
     * Crops to the largest centred square: a 400x300 bitmap gives size 300, x 50, y 0, so a
     * 300x300 area from the middle. The source is recycled only when createBitmap returned a
     * different bitmap, since the same object comes back when no crop is needed. key() separates
     * this result from other transformations in Picasso's cache.
     */
    public class CropSquareTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "square()";
        }

    }

}
