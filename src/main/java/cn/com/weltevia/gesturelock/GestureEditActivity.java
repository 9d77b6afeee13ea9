/*
 * Lets the user set a gesture password by drawing it twice on a GestureContentView in edit mode,
 * which hands every finished drawing to onGestureCodeInput. mFirstPassword is the only state kept
 * between drawings: the first drawing fills it, an equal second drawing is saved through
 * MyPreference and closes the screen, and a different one clears it so the next drawing counts as
 * a new first. The verify callbacks stay empty because edit mode never calls them.
 */
package cn.com.weltevia.gesturelock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.weltevia.R;
import cn.com.weltevia.gesturelock.widget.GestureContentView;
import cn.com.weltevia.gesturelock.widget.GestureDrawline;
import cn.com.weltevia.utils.ToastUtil;
import cn.com.weltevia.utils.switchbutton.MyPreference;

/**
 * [手势密码设置界面]
 *
 * The pattern is drawn twice; two equal drawings are saved for the logged-in user, and a
 * different second drawing starts over from the first.
 */
public class GestureEditActivity extends Activity implements View.OnClickListener {

    /**
     * [手势密码视图]
     */
    private GestureContentView mGestureContentView;

    /**
     * [顶部提示信息]
     */
    private TextView mTextTip;

    /**
     * [容器框架]
     */
    private FrameLayout mGestureContainer;

    private TextView mTitleBack;
    private TextView mTitleText;

    /**
     * 第一次绘制的图案，null 表示还在等第一次绘制
     */
    private String mFirstPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setUpViews();
        // Views must be bound before listeners are set, since setUpListeners uses mTitleBack.
        setUpListeners();
    }

    /**
     * [初始化控件]
     */
    private void setUpViews() {
        mTitleBack = (TextView) findViewById(R.id.title_back_bar);
        mTitleText = (TextView) findViewById(R.id.title_text_bar);
        mTitleText.setText("设置手势密码");
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup（设置模式：画完交给 onGestureCodeInput）
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // Codes are the point numbers in drawing order, so 1235 and 5321 are different
                // passwords.
                if (mFirstPassword == null) {
                    // 第一次绘制
                    mFirstPassword = inputCode;
                    // A zero delay clears the first pattern at once, so the second drawing starts
                    // on an empty board.
                    mGestureContentView.clearDrawlineState(0L);
                    mTextTip.setTextColor(Color.GRAY);
                    mTextTip.setText("请再次绘制解锁图案");
                } else if (mFirstPassword.equals(inputCode)) {
                    // 两次一致，保存给当前登录用户
                    mGestureContentView.clearDrawlineState(0L);
                    // The digit string itself is passed, e.g. "14789" for an L drawn down the left
                    // column and along the bottom.
                    MyPreference.getInstance(GestureEditActivity.this).SavePassword(inputCode);
                    ToastUtil.getInstance().toastInCenter(GestureEditActivity.this, "手势密码设置成功");
                    GestureEditActivity.this.finish();
                } else {
                    // 两次不一致，重新从第一次绘制开始
                    mFirstPassword = null;
                    // The 1300 ms delay keeps the mismatched drawing visible while the red tip
                    // shows; a new touch before then clears it at once.
                    mGestureContentView.clearDrawlineState(1300L);
                    mTextTip.setTextColor(Color.RED);
                    mTextTip.setText("与上一次绘制不一致，请重新绘制");
                    // 左右移动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
    }

    /**
     * [初始化监听器]
     */
    private void setUpListeners() {
        mTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_bar) {
            // 不保存，设置页 onResume 时看到没有手势密码会把开关关上
            finish();
        }
    }
}
