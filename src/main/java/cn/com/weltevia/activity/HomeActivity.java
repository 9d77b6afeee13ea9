/*
 * Splash screen that shows the logo layout, registers itself with ActivityCollector, then
 * immediately opens H5Activity on the bundled main page and finishes itself. appToApp copies the
 * tokens and user id from the launching intent into a LoginActivity intent.
 */
package cn.com.weltevia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.weltevia.H5Activity;
import cn.com.weltevia.R;
import cn.com.weltevia.utils.FinishActivity.ActivityCollector;

/**
 * 功能描述：启动页<br>
 */

public class HomeActivity extends Activity {
    private Intent intent1;
    private String new_accesstoken;
    private String userids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.logo);
        ActivityCollector.addActivity(HomeActivity.this);

        Intent intent = new Intent(HomeActivity.this, H5Activity.class);
        // H5Activity reads this extra as the page to load, here an HTML file inside the app's
        // assets.
        intent.putExtra("startUrl", "file:///android_asset/widget/html/win-par-main.html");
        startActivity(intent);
        // Finishing the splash screen keeps it out of the back stack, so Back from the main page
        // does not return here.
        finish();
    }

    /**
     * Renames the extras as it forwards them: accesstoken becomes m_accesstoken and user becomes
     * m_userid (also kept in userids), while refreshtoken keeps its name.
     */
    private void appToApp() {
        String accesstoken = getIntent().getStringExtra("accesstoken");
        String refreshtoken = getIntent().getStringExtra("refreshtoken");
         userids = getIntent().getStringExtra("user");
        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
        intent.putExtra("m_accesstoken", accesstoken);
        intent.putExtra("m_userid", userids);
        intent.putExtra("refreshtoken", refreshtoken);
        startActivity(intent);

    }


}
