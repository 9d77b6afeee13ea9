/*
 * Runs the settings screen: a user-info row, a change-password row, and a switch that turns a
 * gesture lock on or off. A tap on the user-info row sends a user id query, and onResponse stores
 * its reply on the application object before PersonalMessageActivity opens. Switching on sends the
 * user to GestureEditActivity. Switching off opens GestureVerifyActivity for a result, and
 * onActivityResult removes the saved gesture only when that result is RESULT_OK. Views must be
 * injected in onCreateView before any of them is used, and they are cleared in onDestroyView.
 */
package cn.com.weltevia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.WebViewActivity;
import cn.com.weltevia.activity.myset.PersonalMessageActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseFragment;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.gesturelock.GestureEditActivity;
import cn.com.weltevia.gesturelock.GestureVerifyActivity;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.utils.switchbutton.MyPreference;
import cn.com.weltevia.utils.switchbutton.SwitchButton;

import java.util.Map;

import org.json.JSONObject;

public class MySettingFragment extends BaseFragment {

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    @InjectView(R.id.mCheckSwithcButton)
    SwitchButton slideSwitch;

    @InjectView(R.id.rl_user_info)
    RelativeLayout userinfo;
    @InjectView(R.id.rl_update_password)
    RelativeLayout rl_update_password;
    @InjectView(R.id.rl_sign_password)
    RelativeLayout rl_sign_password;

    private Context mcontext;

    private String packageName = "";

    SharedPreferences sp;

    private SharedPreferences sharedPreference;
    SwitchButton sb;
    private static MyPreference preference = null;

    private Map<String, Object> useridqueryMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mcontext = getActivity();
        // This class reads a non-null saved password as meaning the lock is on.
        if (MyPreference.getInstance(getActivity()).getPassword() != null) {
            sb = new SwitchButton(getActivity());
            sb.setStatus(true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.left_menu_my_setting_layout, container, false);
        ButterKnife.inject(this, contentView);
        // The saved lock state shows on the injected switch, set before its listener.
        slideSwitch.setStatus(MyPreference.getInstance(getActivity()).getPassword() != null);

        initData();
        setupViews();

        // status 1: gesture lock switched on, 0: switched off
        slideSwitch.setOnSwitchChangedListener(new SwitchButton.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(SwitchButton switchButton, int state) {
                // Only states 1 and 0 are handled; any other state leaves everything unchanged.
                if (state == 1) {
                    BaseApplication.getInstance().setSwitchbutton_status(true);
                    Intent intent = new Intent(getActivity(), GestureEditActivity.class);
                    startActivity(intent);
                    rl_sign_password.setVisibility(View.VISIBLE);
                    // The row and its listener appear only after switching on. A click starts the
                    // edit screen and then the verify screen, which opens on top of it.
                    rl_sign_password.setOnClickListener(v -> {
                        Intent intentEdit = new Intent(getActivity(), GestureEditActivity.class);
                        startActivity(intentEdit);
                        Intent intentVerify = new Intent(getActivity(), GestureVerifyActivity.class);
                        startActivity(intentVerify);
                    });
                } else if (state == 0) {
                    // The verify screen reads the saved gesture, which is removed only once it
                    // has passed (onActivityResult).
                    Intent intent = new Intent(getActivity(), GestureVerifyActivity.class);
                    startActivityForResult(intent, 0);
                    // The application status and the hidden row change at once, before the verify
                    // result arrives, so a cancelled check leaves the saved gesture in place.
                    BaseApplication.getInstance().setSwitchbutton_status(false);
                    rl_sign_password.setVisibility(View.GONE);
                }
            }
        });

        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when the switch is turned off.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            MyPreference.getInstance(getActivity())
                    .RemovePassword(BaseApplication.getInstance().getLogin_user_id());
        }
    }

    private void initData() {

    }

    private void setupViews() {
        // The fragment fills all three trailing arguments; onResponse acts on a reply whose method
        // is useridquery.
        userinfo.setOnClickListener(v -> Just.sendSAPUseridqueryRequest(getActivity(), this, this, this));
        rl_update_password.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // No separator is added after the constant, so with key K, token A and user U the
            // appended tail reads clientid=K&accesstoken=A&userid=U&themeid=1.
            StringBuilder url = new StringBuilder(Constant2.AMENDPASSWORD_URL);
            url.append("clientid=" + Constant2.CONSUMER_KEY + "&");
            url.append("accesstoken=" + BaseApplication.getInstance().getLogin_access_token() + "&");
            url.append("userid=" + BaseApplication.getInstance().getLogin_user_id() + "&");
            url.append("themeid=" + 1);
            intent.putExtra("url", url.toString());
            intent.putExtra("title", getString(R.string.update_password));
            startActivity(intent);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four injected fields, so any use of them after this point would meet null.
        ButterKnife.reset(this);
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        // method and result are BaseFragment fields read after super.onResponse. The
        // constant-first equals copes with a null method, and an empty result opens nothing.
        if ("useridquery".equals(method) && result.size() != 0) {
            useridqueryMap = result;
            BaseApplication.getInstance().setUseridqueryMap(useridqueryMap);
            Intent intent = new Intent(getActivity(), PersonalMessageActivity.class);
            startActivity(intent);
        }
    }

}
