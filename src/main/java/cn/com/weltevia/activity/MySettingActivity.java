/*
 * Shows the personal settings screen, with links to the profile page, the password-change web page
 * and a skin picker, plus a switch that turns the gesture password on or off. Turning the switch
 * on opens the gesture editor. Turning it off with a stored password starts the verify screen for
 * a result, onActivityResult records whether it passed in gestureVerified, and onResume then
 * removes the stored password. onCreate, onResume and onRestart each read the stored password
 * through MyPreference to keep the switch and the edit row in step with it. The chosen skin is
 * kept as an index in the "config" preferences.
 */
package cn.com.weltevia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.myset.PersonalMessageActivity;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.gesturelock.GestureEditActivity;
import cn.com.weltevia.gesturelock.GestureVerifyActivity;
import cn.com.weltevia.utils.switchbutton.CheckSwitchButton;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import java.util.Map;

/**
 *
 * 个人设置
 */
public class MySettingActivity extends BaseActivity {
    @InjectView(R.id.title_back_bar)
    TextView titleBackBar;// 返回
    @InjectView(R.id.title_text_bar)
    TextView titleTextBar;// 标题
    @InjectView(R.id.rl_user_info)
    RelativeLayout userinfo;// 个人信息
    @InjectView(R.id.rl_update_password)
    RelativeLayout rl_update_password;// 修改密码
    @InjectView(R.id.mCheckSwithcButton)
    CheckSwitchButton mCheckSwithcButton;// 切换开关
    @InjectView(R.id.rl_sign_password)
    RelativeLayout rl_sign_password;// 修改手势密码界面

    /**
     * Opened in onCreate on the "config" file, and holds the skin index under the address_style
     * key.
     */
    SharedPreferences sp;
    @InjectView(R.id.rl_change_skin)
    RelativeLayout rl_change_skin;// 切换皮肤

    private Context mcontext;
    /**
     * Labels for the skin dialog. The position of the picked label is what gets saved, not its
     * text, so reordering these changes what every stored index means.
     */
    private final String[] mItems = {"经典红", "鲜橙色", "果绿色", "天空蓝", "钢铁灰", "淡黄色"};
    private SharedPreferences sharedPreference;
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    private static MyPreference preference = null;
    private Map<String, Object> useridqueryMap;
    /**
     * True once the verification asked for by turning the switch off has passed, so the next
     * onResume removes the gesture password. Turning the switch on sets it back to false.
     */
    boolean gestureVerified;

    private String packageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and sp is opened before super.onCreate, so the
        // injected fields and sp are already set when the base class's onCreate runs.
        setContentView(R.layout.left_menu_my_setting_layout);
        ButterKnife.inject(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // The switch starts unchecked and is checked only when a gesture password is stored, so on
        // every creation it shows the stored state.
        mCheckSwithcButton.setChecked(false);
        if (MyPreference.getInstance(MySettingActivity.this).getPassword() != null) {
            rl_sign_password.setVisibility(View.VISIBLE);
            mCheckSwithcButton.setChecked(true);

            // 修改手势密码
            rl_sign_password.setOnClickListener(v -> {
                // The verify screen is started second, so it sits on top and is shown first, and
                // the editor underneath appears once verification closes.
                Intent editIntent = new Intent(MySettingActivity.this, GestureEditActivity.class);
                startActivity(editIntent);
                Intent verifyIntent = new Intent(MySettingActivity.this, GestureVerifyActivity.class);
                startActivity(verifyIntent);
            });
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupTitle() {
        titleTextBar.setText(getString(R.string.my_setting));
        titleBackBar.setOnClickListener(v -> finish());
    }

    @Override
    public void setupViews() {
        // 设置个人信息
        userinfo.setOnClickListener(v -> {
            Intent intent = new Intent(MySettingActivity.this, PersonalMessageActivity.class);
            startActivity(intent);
        });

        sp.getInt("address_style", 0);

        rl_change_skin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDialog();
            }
        });
        rl_update_password.setOnClickListener(v -> {
            Intent intent = new Intent(MySettingActivity.this, WebViewActivity.class);
            // The query is appended straight after AMENDPASSWORD_URL, so that constant must
            // already end with the query separator. The result carries the client id, the current
            // access token, the user id and themeid=1.
            String urlString = Constant2.AMENDPASSWORD_URL + "clientid=" + Constant2.CONSUMER_KEY + "&accesstoken=" + BaseApplication.getInstance().getLogin_access_token() + "&userid=" + BaseApplication.getInstance().getLogin_user_id() + "&themeid=1";
            intent.putExtra("url", urlString);
            intent.putExtra("title", getString(R.string.update_password));
            startActivity(intent);
        });
        mCheckSwithcButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning the switch on opens the edit screen and keeps gestureVerified false, so
                    // onResume will not remove the password.
                    BaseApplication.getInstance().setSwitchbutton_status(true);
                    Intent intent = new Intent(MySettingActivity.this, GestureEditActivity.class);
                    startActivity(intent);
                    gestureVerified = false;
                    rl_sign_password.setVisibility(View.VISIBLE); // 显示修改手势密码
                    // 修改手势密码
                    rl_sign_password.setOnClickListener(v -> {
                        Intent editIntent = new Intent(MySettingActivity.this, GestureEditActivity.class);
                        startActivity(editIntent);
                        Intent verifyIntent = new Intent(MySettingActivity.this, GestureVerifyActivity.class);
                        startActivity(verifyIntent);
                    });
                } else {
                    // With no stored password there is nothing to verify, so the switch just stays
                    // off.
                    if (MyPreference.getInstance(MySettingActivity.this).getPassword() == null) {
                        mCheckSwithcButton.setChecked(false);
                    }
                    if (MyPreference.getInstance(MySettingActivity.this).getPassword() != null) {
                        // Turning the switch off with a stored password asks for verification
                        // first. A passed one sets gestureVerified (onActivityResult), so onResume removes
                        // the password when this screen returns.
                        Intent intent = new Intent(MySettingActivity.this, GestureVerifyActivity.class);
                        // Request code 0 is the value onActivityResult matches on, so changing one
                        // means changing the other.
                        startActivityForResult(intent, 0);
                        // The switch and the edit row are set to off right away, before the verify
                        // screen returns its result.
                        BaseApplication.getInstance().setSwitchbutton_status(false);
                        rl_sign_password.setVisibility(View.GONE);
                        mCheckSwithcButton.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the verification asked for by turning the switch off.
        if (requestCode == 0) {
            // Any result other than RESULT_OK, such as the user backing out, leaves
            // gestureVerified false, so onResume keeps the password.
            gestureVerified = resultCode == RESULT_OK;
        }
    }

    @Override
    protected void onResume() {

        // Runs on every resume while gestureVerified is true, from the return from a passed verification.
        if (gestureVerified) {
            MyPreference.getInstance(MySettingActivity.this).RemovePassword(BaseApplication.getInstance().getLogin_user_id()); // 清除手势密码
        } else {
            // When no password is stored, the switch and the edit row are set back to off so they
            // do not offer a pattern that does not exist.
            if (MyPreference.getInstance(MySettingActivity.this).getPassword() == null) {
                rl_sign_password.setVisibility(View.GONE);
                mCheckSwithcButton.setChecked(false);
            }
        }

        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onStart and onResume when this screen comes back from being
        // stopped, and it repeats the same reset when no password is stored.
        if (MyPreference.getInstance(MySettingActivity.this).getPassword() == null) {
            rl_sign_password.setVisibility(View.GONE);
            mCheckSwithcButton.setChecked(false);
        }
    }

    protected void showChooseDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("皮肤选择");

        // The stored index preselects its entry. When nothing was saved the default is 0, so the
        // first label is checked.
        int skinIndex = sp.getInt("address_style", 0);
        builder.setSingleChoiceItems(mItems, skinIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 保存所选皮肤
                sp.edit().putInt("address_style", which).commit();
                // The choice is saved the moment it is tapped, so the dialog can close here with
                // no confirm button. For example, picking the third label stores 2 under
                // address_style through a synchronous commit.
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog and leaves the stored index as it was.
        builder.setNegativeButton("取消", null);

        builder.show();

    }

}
