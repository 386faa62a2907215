/*
 * Exercises the update check HomeActivity runs at start and the one on the About us screen, plus
 * the feedback screen, against the AppTest backend. Each test sets the backend's newest version
 * and whether it is forced. Downloads are followed to the installer intent for the file at
 * InstallApkUtils.apkPath, which oneExternalStorage points into one shared temporary directory
 * before each test. grantStorage is called where a download must go ahead; without it the dialog
 * closes with a toast. updateDialog and assertInstallIntent wait on the asynchronous answers
 * before asserting.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.HomeActivity;
import com.fenledor.act.AboutUsActivity;
import com.fenledor.act.FeedbackActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.utils.InstallApkUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Issue 11: the app update at start and from About us, and the feedback screen. */
public class UpdateTest extends AppTest {

    /**
     * Static, so the one directory outlives each test instance.
     */
    private static Path externalStorage;

    /**
     * Robolectric gives each test its own external storage, but InstallApkUtils.apkPath and
     * FileProvider's roots are kept for the whole JVM: one directory for all of these tests.
     */
    @Before
    public void oneExternalStorage() throws IOException {
        // Created by the first test only and reused by the rest.
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external");
        }
        ShadowEnvironment.setExternalStorageDirectory(externalStorage);
        // Rebuilt each time from the storage directory just set.
        InstallApkUtils.apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/fenledor.apk";
    }

    @Test
    public void forcedUpdateAtStartCannotBePassedAndInstallsTheDownload() {
        server.setNewestVersion("1.0.4", true);
        grantStorage();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = updateDialog();
        // A forced update hides the close icon.
        assertFalse(dialog.findViewById(R.id.iv_close).isShown());
        RecyclerView notes = dialog.findViewById(R.id.recyclerview);
        // The release notes come in asynchronously: two rows, the first of them checked by its
        // text.
        waitFor(() -> notes.getChildCount() == 2);
        assertEquals("修复已知问题", ((TextView) notes.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        dialog.onBackPressed();
        // Back does not dismiss a forced update.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_up).performClick();
        assertInstallIntent(home);
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_pb)).getText().toString());
        // After the download and install intent the dialog still shows 100% and stays up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optionalUpdateAtStartCanBeClosedOrRefused() {
        server.setNewestVersion("1.1", false);                   // fewer parts than 1.0.3, and newer
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog dialog = updateDialog();
        // An optional update closes by its icon.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // storage permission refused: the dialog goes and the app says how to grant it
        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog again = updateDialog();
        // No grantStorage in this test, so the update click ends in the refusal toast.
        again.findViewById(R.id.tv_up).performClick();
        idleFor(300);
        assertFalse(again.isShowing());
        assertEquals("请去手机设置中打开手机读取权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        server.setNewestVersion("1.0.4", true);
        grantStorage();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = updateDialog();
        // With the backend stopped the download fails: a toast and no install intent.
        server.stop();
        dialog.findViewById(R.id.tv_up).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
        server.start(); // for the test's own stop
    }

    @Test
    public void aboutUsSaysLatestOrDownloadsTheNewerVersion() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = open(home, SettingActivity.class);
        setting.findViewById(R.id.ll_aboutus).performClick();
        // peek leaves the intent in place for open to take; it is kept to start a second About
        // screen below.
        Intent aboutIntent = shadowOf(setting).peekNextStartedActivity();
        AboutUsActivity about = open(setting, AboutUsActivity.class);
        // The version label shows the app's own version, 1.0.3.
        assertEquals("版本：V1.0.3", text(about, R.id.tv_version));
        waitFor(() -> "已经是最新版本".equals(text(about, R.id.tv_update)));
        assertNull(ShadowDialog.getLatestDialog()); // nor did the start offer an update
        about.findViewById(R.id.ll_update).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        server.setNewestVersion("1.1", false);
        grantStorage();
        AboutUsActivity newer = Robolectric.buildActivity(AboutUsActivity.class, aboutIntent).setup().get();
        idleFor(500);
        // With a newer version on the server the update label is left empty, and a click downloads
        // and asks to install.
        assertEquals("", text(newer, R.id.tv_update));
        newer.findViewById(R.id.ll_update).performClick();
        assertInstallIntent(newer);
    }

    @Test
    public void feedbackChecksItsLengthAndIsSent() {
        HomeActivity home = mineTab();
        home.findViewById(R.id.ll_feed_back).performClick();
        FeedbackActivity feedback = open(home, FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.et_content);

        // Empty text is refused first, then three characters as fewer than five.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("太慢了");
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈内容最少五个字", ShadowToast.getTextOfLatestToast());
        // 201 characters: the field keeps 200, warns of the limit and the counter shows none left.
        content.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals(200, content.length());
        assertEquals("最多输入200个字", ShadowToast.getTextOfLatestToast());
        assertEquals("还可以输入0字", text(feedback, R.id.tv_num));

        content.setText("页面加载有点慢，希望优化");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13900000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonObject received = server.feedback().get(0);
        assertEquals("页面加载有点慢，希望优化", received.get("content").getAsString());
        assertEquals("13900000000", received.get("contactMobile").getAsString());
        // mobile is the user logged in by mineTab, apart from the contact number typed above.
        assertEquals("13800000011", received.get("mobile").getAsString());
    }

    private static void grantStorage() {
        // Granted on the shadow application so the update dialog goes on to download.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The update dialog HomeActivity shows once /login/app/ver has answered. */
    private static Dialog updateDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The download finished ("下载完成") and the installer was asked to open the file. */
    private void assertInstallIntent(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is offered through the FileProvider as a content uri under its external root,
        // not as a file path.
        assertEquals("content://com.quanyouyun.hxs.fileProvider/external/Download/fenledor.apk", install.getData().toString());
        // The saved file must be 64 KiB, which is 65536 bytes.
        assertEquals(64 * 1024, new File(InstallApkUtils.apkPath).length());
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** HomeActivity with a logged-in user, on the mine tab (我的). */
    private HomeActivity mineTab() {
        login("13800000011");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb4).performClick();
        // Waits for the mine tab's content to include the settings row before the caller clicks
        // it.
        waitFor(() -> home.findViewById(R.id.ll_setting) != null);
        return home;
    }
}
