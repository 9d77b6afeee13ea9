package cn.com.weltevia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 版本更新：把下载好的安装包交给系统安装程序。
 */
public class AppUpdateUtils {

    /**
     * Opens the package installer on the apk at apkPath (a file Uri, as target SDK 22 allows).
     */
    public static void install(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
