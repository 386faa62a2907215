package com.fenledor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 安装下载的 apk
 */
public class InstallApkUtils {

    /**
     * Fixed once, at class load, from the external storage root.
     */
    public static String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/fenledor.apk";

    /**
     * Opens the package installer for apkPath; from Android 7 on the file goes through the
     * FileProvider declared in the manifest. From Android 8 on the installer itself asks for the
     * "install unknown apps" permission (REQUEST_INSTALL_PACKAGES is declared).
     */
    public static void installApk(Activity activity) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.quanyouyun.hxs.fileProvider", file);
            // Lets the installer read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
