/*
 * Checks ProductWebIFrameActivity and the ProductWebHandler object it registers on its WebView as
 * the page's JS bridge. open() builds the activity from an intent holding the page URL and title,
 * stores the activity and WebView in the fields, and returns the bridge object. The tests call the
 * bridge's methods directly, then read the intents they started and the last URL the WebView
 * loaded, which is either the page itself or a javascript: call back into it. Each test grants
 * only the permissions its path needs, so the denied test grants none. photo() and the Contacts
 * provider supply the inputs for the picker and contact tests.
 */
package com.fenledor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braratra.ProductWebHandler;
import com.braratra.ProductWebIFrameActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The older H5 container (com.braratra): its page, its JS bridge, the photo picker and permissions. */
public class H5ContainerTest extends AppTest {

    /**
     * Set by open() and read by lastJs and the assertions, so each test calls open() before using
     * them.
     */
    private Activity activity;
    private WebView webview;
    private String url;

    private ProductWebHandler open() {
        // The page URL points at the test's backend, so the first load goes there.
        url = server.url() + "/h5/product";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductWebIFrameActivity.class)
                .putExtra("KEY_PRODUCT_URL", url).putExtra("KEY_TITLE", "产品").putExtra("showTitle", true);
        activity = Robolectric.buildActivity(ProductWebIFrameActivity.class, intent).setup().get();
        webview = activity.findViewById(R.id.webview);
        // The bridge is looked up under ProductWebHandler.NAME, the name the container registers
        // it with on its WebView.
        return (ProductWebHandler) shadowOf(webview).getJavascriptInterface(ProductWebHandler.NAME);
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private String lastJs() {
        // The last URL loaded, which is the page URL or the latest javascript: call made to the
        // page.
        return shadowOf(webview).getLastLoadedUrl();
    }

    @Test
    public void containerLoadsItsUrl() {
        open();
        // Before any bridge call, the last URL loaded is still the page itself.
        assertEquals(url, lastJs());
        assertEquals("产品", ((TextView) activity.findViewById(R.id.vheadertext)).getText().toString());

        // another page over it, then back: the container shows its page again
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // An empty fragment replaces the container's content and is popped off the back stack
        // straight away; the WebView must be attached to the window again afterwards.
        fragments.beginTransaction().replace(R.id.vcontent, new Fragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        assertTrue(fragments.popBackStackImmediate());
        assertTrue(webview.isAttachedToWindow());
    }

    /** The page's webHandler calls: external link, new window, contact picked and read back, back. */
    @Test
    public void bridgeCallsReachTheirHandlers() {
        ProductWebHandler handler = open();
        handler.openUrl(false, "tel://10086");
        // The start is posted rather than immediate, so the main looper is run before the intent
        // is read.
        idleFor(50);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel://10086", view.getDataString());

        ProductWebHandler.openWindow("7", "详情", url + "/7");
        // openWindow is static and starts the new window without this activity, so its intent is
        // read from the application shadow.
        Intent window = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductWebIFrameActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(url + "/7", window.getStringExtra("KEY_PRODUCT_URL"));

        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Registers the test provider under the contacts authority, so the app's contact queries
        // read its single row.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        handler.chooseContact();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        // The picked contact's name and number come back to the page joined by a comma; the
        // number's spaces, present in the provider's "138 0013 8000", are gone.
        assertEquals("javascript:getFromAndroid(\"张三,13800138000\")", lastJs());

        handler.navBack();
        // navBack finishes the container.
        assertTrue(activity.isFinishing());
    }

    /** Camera, then gallery, from the picker dialog; each image comes back compressed to the page. */
    @Test
    public void pickerCameraAndGalleryHandImagesToThePage() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ProductWebHandler handler = open();

        handler.showOCRPicker("");
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.vaction_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's output is a FileProvider URI with the app's authority; the test maps it to
        // a file by dropping its leading /external segment under external storage.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quanyouyun.hxs.fileProvider", output.getAuthority());
        byte[] shot = photo(1);
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external", "")).toPath(), shot);
        // The capture result carries no data; the app reads the photo from the output file written
        // just above.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertCompressedImageOnPage(shot);

        handler.showOCRPicker("");
        idleFor(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.vaction_photo).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        byte[] image = photo(2);
        Files.write(picked.toPath(), image);
        // The page already holds the camera's answer, so the gallery answer is awaited as a change
        // from it; otherwise the prefix check would pass on the old one.
        String cameraJs = lastJs();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> !lastJs().equals(cameraJs));
        assertCompressedImageOnPage(image);
    }

    /** Camera permission denied: the file chooser's capture toasts and asks, the picker's camera asks and opens nothing. */
    @Test
    public void deniedCameraTakesTheDeniedPath() {
        ProductWebHandler handler = open();
        // The chooser asks for image capture while the camera permission is not granted.
        boolean handled = shadowOf(webview).getWebChromeClient().onShowFileChooser(webview, uris -> { }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        assertFalse(handled);
        assertEquals("请开启相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The refused chooser leaves no callback in the container's static field.
        assertNull(ProductWebIFrameActivity.filePathCallback);

        handler.showOCRPicker("camera");
        idleFor(50);
        // The picker's camera path asks for two permissions at once.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // Drains every intent started so far and checks that none is a capture.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
        }
    }

    private void assertCompressedImageOnPage(byte[] original) {
        // Waits until the page has been handed the OCR result.
        waitFor(() -> lastJs().startsWith("javascript:window.postJsResult"));
        // DOTALL is needed because Android's Base64.DEFAULT breaks its output into lines, so the
        // payload can span newlines.
        Matcher m = Pattern.compile("postJsResult\\(\"CODE_POST_OCR\",\"(.*)\"\\)", Pattern.DOTALL).matcher(lastJs());
        assertTrue(m.find());
        String json = new String(Base64.decode(m.group(1), Base64.DEFAULT));
        // The payload is a Base64 JSON object whose "detail" field is the Base64 image.
        byte[] sent = Base64.decode(JsonParser.parseString(json).getAsJsonObject().get("detail").getAsString(), Base64.DEFAULT);
        assertTrue(sent.length < original.length);
        // The image sent must be smaller than the original and start with the JPEG start-of-image
        // marker FF D8.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{sent[0], sent[1]});
    }

    /** A noisy 400x400 JPEG, well over Luban's 100 KB threshold. */
    private static byte[] photo(long seed) throws Exception {
        // Random noise barely compresses, so a 400x400 image at quality 100 stays large; the seed
        // makes each call give the same bytes.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Random random = new Random(seed);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The test's premise that the image must be compressed holds only above 100 KB, so the
        // size is checked rather than assumed.
        assertTrue(out.size() > 100 * 1024);
        return out.toByteArray();
    }

    /** The phone's contacts: one person, 张三, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries under the phone-number URI get one number row; every other query gets the
            // single contact with id "1".
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"138 0013 8000"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contacts.addRow(new Object[]{"1", "张三"});
            return contacts;
        }

        /**
         * The remaining methods do nothing; the tests only query this provider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
