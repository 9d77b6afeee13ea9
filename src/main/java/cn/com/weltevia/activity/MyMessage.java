/*
 * Message screen: BaseActivity's setup hooks fill in the title and attach the list fragment
 * through addFragment. The back arrow's click is routed to onClick, which finishes the activity.
 */
package cn.com.weltevia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.weltevia.R;
import cn.com.weltevia.base.BaseActivity;
import cn.com.weltevia.fragment.MyMessageFragment;

/**
 * 我的消息：标题栏下放 MyMessageFragment（消息列表）
 */
public class MyMessage extends BaseActivity {

    private TextView titleBackBar;
    private TextView titleTextBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 先绑定控件，BaseActivity.onCreate 里的 setupTitle/setupViews 要用
        setContentView(R.layout.activity_my_message);
        titleBackBar = (TextView) findViewById(R.id.title_back_bar);
        titleTextBar = (TextView) findViewById(R.id.title_text_bar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupTitle() {
        titleTextBar.setText("我的消息");
        // The activity is the listener, so the click arrives in onClick below.
        titleBackBar.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        addFragment(new MyMessageFragment());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back_bar) {
            finish();
        }
    }
}
