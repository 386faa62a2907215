/*
 * Shows the about screen with the app logo and version, and asks the server for the latest release
 * as soon as it opens. getVersion stores the reply in response and relabels the update row when
 * the versions match. Tapping that row calls update, which reads the stored reply, so the tap has
 * no effect until the request has succeeded. When the server version is ahead, update asks for
 * all-files storage access. downApokUrl then downloads the APK with progress shown in a
 * notification and starts installation once the download finishes.
 */
package com.fenledor.act;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AppUpdateRequest;
import com.base.dto.response.AppUpdateResponse;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.BuildConfig;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.DownloadUtil;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.InstallApkUtils;
import com.fenledor.utils.NotificationShowUtils;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.List;

public class AboutUsActivity extends BaseActivity{
    private TextView tv_update;
    /**
     * Latest successful reply from getVersion; update reads it, and while it is still null a tap
     * on the update row does nothing.
     */
    private AppUpdateResponse response;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Paints the status bar white in light mode so it matches the white header of this screen.
        UltimateBarX.with(this)
                .light(true)
                .color(Color.WHITE)
                .applyStatusBar();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        FontManager.resetFonts(this);
        initView();
    }

    private void initView(){
        TextView vheadertext = (TextView) findViewById(R.id.vheadertext);
        vheadertext.setText("关于我们");
        //Header Back Btn
        findViewById(R.id.vbackbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RoundedImageView iv_logo = (RoundedImageView) findViewById(R.id.iv_logo);
        Glide.with(this).load(R.drawable.app_logo).into(iv_logo);
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        LinearLayout ll_update = (LinearLayout) findViewById(R.id.ll_update);
        tv_update = (TextView) findViewById(R.id.tv_update);

        // The displayed version is fixed text; the update check below compares against
        // BuildConfig.VERSION_NAME instead.
        tv_version.setText("版本：V1.0.3");

        ll_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });

        // Starts the server check while the screen is being built, so response can be filled
        // before the user taps the update row.
        getVersion();
    }

    private void getVersion(){
        OkHttpUtil.appUpdate(this, new AppUpdateRequest(), new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                // Drops the reply once the activity is finishing, because the label it would
                // update is going away.
                if (AboutUsActivity.this == null || AboutUsActivity.this.isFinishing()) return;

                // The callback is handed to the main thread before tv_update is touched, since
                // views may only be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            response = dto.getSuccessData(AppUpdateResponse.class);
                            if (response != null){
                                // Only an equal version changes the label; any other comparison
                                // result leaves the layout's default text in place.
                                if (CommonUtils.compareVersion(response.verNum, BuildConfig.VERSION_NAME) == 0){
                                    tv_update.setText("已经是最新版本");
                                }

                            }

                        }
                    }
                });
            }
        });
    }

    private void update(){
        if (response != null){
            // The code treats a positive result as the server's verNum being ahead of the
            // installed VERSION_NAME and zero as equal; a negative result matches neither branch
            // below, so the tap then does nothing.
            int newer = CommonUtils.compareVersion(response.verNum, BuildConfig.VERSION_NAME);
            if (newer == 0) {
                CommonUtils.toast(AboutUsActivity.this, "已经是最新版本");
            }else {

                // Forced and optional updates follow the same steps here: request all-files
                // storage access, then download only if every requested permission was granted.
                if ("Y".equals(response.isForceUpdate) && newer > 0){  //判断是否强制更新 Y表示强制更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {//判断是否需要下载
                            XXPermissions.with(AboutUsActivity.this)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // all is false when only part of the request was
                                            // granted; the download is then skipped and the user
                                            // is pointed to the system settings.
                                            if (all) {
                                                downApokUrl(response.downUrl);
                                            } else {
                                                CommonUtils.toast(AboutUsActivity.this, "请去手机设置中打开手机读取权限");
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            CommonUtils.toast(AboutUsActivity.this, "请去手机设置中打开手机读取权限");
                                        }
                                    });

                        }
                    });
                }else if (newer > 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            XXPermissions.with(AboutUsActivity.this)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                downApokUrl(response.downUrl);
                                            } else {
                                                CommonUtils.toast(AboutUsActivity.this, "请去手机设置中打开手机读取权限");
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            CommonUtils.toast(AboutUsActivity.this, "请去手机设置中打开手机读取权限");
                                        }
                                    });
                        }
                    });
                }
            }
        }
    }

    private void downApokUrl(String url){
        // A shared flag in CacheManager marks a download as running; while it is set, another tap
        // only shows a toast and starts nothing.
        if (CacheManager.me().isUpdate) {
            CommonUtils.toast(AboutUsActivity.this, "正在下载...");
            return;
        }
        // The progress notification is set up first, because onDownloading updates it and
        // onDownloadSuccess cancels it.
        NotificationShowUtils.init().initNotify(AboutUsActivity.this);
        // The APK is written to the fixed InstallApkUtils.apkPath, and installApk receives only
        // the activity, so both rely on that same location.
        DownloadUtil.get().download(url, InstallApkUtils.apkPath , new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                NotificationShowUtils.init().cancel();
                new Thread(){
                    @Override
                    public void run() {
                        // A plain Thread has no Looper, so prepare gives it one before the toast
                        // helper runs, and loop keeps the thread alive to process that toast's
                        // messages.
                        Looper.prepare();
                        CommonUtils.toast(AboutUsActivity.this, "下载完成");
                        Looper.loop();
                    }
                }.start();

                // Installation starts straight after the success callback, without waiting for the
                // toast thread.
                InstallApkUtils.installApk(AboutUsActivity.this);
            }

            @Override
            public void onDownloading(long max, long progress) {
                showNotifi(max, progress);
            }
            @Override
            public void onDownloadFailed() {
                new Thread(){
                    @Override
                    public void run() {
                        Looper.prepare();
                        CommonUtils.toast(AboutUsActivity.this, "下载失败");
                        Looper.loop();
                    }
                }.start();
            }
        });
    }

    /**
     * 显示通知栏
     */
    private void showNotifi(long allLength, long currentLength) {
        // Multiplying before dividing keeps the integer percentage usable, for example 250 of 1000
        // bytes gives 25000 / 1000 = 25. allLength must be non-zero, or the long division throws.
        int length = (int) ((currentLength * 100) / allLength);
        // 更新通知栏
        NotificationShowUtils.init().progress(length);
    }
}
