/*
 * Downloads an update package from the downurl extra as soon as the screen opens and shows its
 * progress. It installs the package only if it has the same package name and signatures as the
 * running app. onCreate binds the views and calls initdata, which starts download, and the
 * callback then updates the bar. On an error or a failed check it shows a failure toast and closes
 * the screen. The back key is held, so the screen is not left in the middle of a download.
 */
package cn.com.weltevia.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.weltevia.R;
import cn.com.weltevia.utils.AppUpdateUtils;
import cn.com.weltevia.utils.ToastUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

/**
 *
 * 动态更新时展示的进度
 */
public class ProgressbarOnloadingActivity extends Activity {

    @InjectView(R.id.id_progress)
    ProgressBar mProgressBar;
    @InjectView(R.id.tv_number)
    TextView tvNumber;

    private String downurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progressbar_onloading);
        ButterKnife.inject(this);
        mProgressBar.setVisibility(View.INVISIBLE);
        // The bar runs from 0 to 100, so the percent computed in inProgress can be set directly.
        mProgressBar.setMax(100);
        initdata();

    }

    private void initdata() {
        downurl = getIntent().getStringExtra("downurl");
        download();
    }

    private void download() {
        mProgressBar.setVisibility(View.VISIBLE); // 显示进度条
        // The file goes to the root of external storage under a fixed name. onResponse rebuilds
        // the same path, so the two must be changed together.
        OkHttpUtils.get().url(downurl).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "Boc_Payment.apk") {

            @Override
            public void inProgress(float progress, long total) {

                // progress is a fraction from 0 to 1. For example, 0.456 shows 45% because the
                // cast truncates.
                tvNumber.setText("下载中请稍后....." + (int) (progress * 100) + "%");
                mProgressBar.setProgress((int) (100 * progress));
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.getInstance().toastInCenter(ProgressbarOnloadingActivity.this, "下载失败！");
                finish();
            }

            @Override
            public void onResponse(File response) {
                mProgressBar.setVisibility(View.INVISIBLE); // 隐藏进度条
                String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Boc_Payment.apk";
                if (!isSameSignedPackage(apkPath)) {
                    ToastUtil.getInstance().toastInCenter(ProgressbarOnloadingActivity.this, "下载失败！");
                    finish();
                    return;
                }
                AppUpdateUtils.install(ProgressbarOnloadingActivity.this, apkPath);
                finish();
            }

        });

    }

    private boolean isSameSignedPackage(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // A file that cannot be parsed gives null, and a package under another name is refused
        // before any signature is read.
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order. An archive with no
            // signatures is refused, and so is an installed app whose signatures are null.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered without calling the base handler, so the default back behaviour does
        // not run and the screen stays until the download ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
