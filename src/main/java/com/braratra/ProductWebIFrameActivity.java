/*
 * Hosts ProductWebIFrameFragment for a URL passed in the intent and relays activity results back
 * into the page. setContentView, called from onCreate, reads the URL, title, title flag and
 * product body from the intent and installs the fragment; with no URL, no fragment is added.
 * onActivityResult handles request 1000 from the bridge's contact picker and codes 1001 and 1002
 * for capture results, delivering the URI to whichever static file-chooser callback is set. The
 * activity is registered with EventBus from creation until it is destroyed.
 */
package com.braratra;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.webkit.ValueCallback;

import com.base.activitys.BaseActivity;
import com.bean.response.respbody.ProdDtlRespBody;
import com.event.RefreshHomeEvent;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ProductWebIFrameActivity extends BaseActivity {
    ProdDtlRespBody mBody;
    private ProductWebIFrameFragment productWebIFrameFragment;
    /**
     * File-chooser callbacks read by onActivityResult: below Lollipop it uses the single-Uri form,
     * and from Lollipop on it uses the array form. Each one is nulled after one delivery, so a
     * result answers exactly one pending chooser request.
     */
    public static ValueCallback<Uri> uploadFile;
    public static ValueCallback<Uri[]> filePathCallback;

    public ProductWebIFrameActivity() {
    }

    protected void initHeaderView() {
        super.initHeaderView();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        //选择联系人
        if (requestCode == 1000) {
            // A cancelled pick returns no data, so the method returns without calling the page or
            // any file callback.
            if (data == null) return;
            Uri contactData = data.getData();
            ContentResolver resolver = this.getContentResolver();
            Cursor dataCursor = resolver.query(contactData, null, null, null, null);
            String contact = "";
            String contactPhone = "";
            try {
                // If the picked URI yields several rows, the last row's name wins. Only the first
                // number of each contact is taken, and contactPhone keeps the previous row's value
                // when a later contact has none.
                while (dataCursor.moveToNext()) {
                    contact = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));//获取姓名
                    String ContactID = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Contacts._ID)); //获取ID
                    Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, //根据ID取该联系人的电话号码
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                            new String[]{ContactID}, null);
                    if (phoneCursor.moveToNext()) {
                        contactPhone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));//获取电话号码
                    }
                    String temp = contact + "---" + contactPhone;
                    phoneCursor.close();
                }
            } finally {
                dataCursor.close();
            }

            // Spaces are stripped from the number, and then the name and number are joined with a
            // comma: a name "Ann" with number "555 0100" becomes "Ann,5550100". JSONObject.quote
            // escapes the result into a JS string literal, so quotes in a name cannot break the
            // call.
            contactPhone = contactPhone.replaceAll(" ", "");
            String temp1 = contact + "," + contactPhone;
            productWebIFrameFragment.webview.loadUrl("javascript:getFromAndroid(" + JSONObject.quote(temp1) + ")");
            return;
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                uri = data.getData();
            }
            if (uri == null) {
                uri = productWebIFrameFragment.videoUri;
            }
        }

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Code 1002 takes the fragment's imageUri directly and ignores any data intent.
            uri = productWebIFrameFragment.imageUri;
        }

        // Every result other than 1000 reaches this point, including cancelled captures where uri
        // is still null. Delivering null still answers the WebView chooser, so it can open again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ( filePathCallback == null) {
                return;
            } else {
                if (uri != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            }

        } else {
            if (uploadFile == null) {
                return;
            }
            if (uri != null) {
                uploadFile.onReceiveValue(uri);
            } else {
                uploadFile.onReceiveValue(null);
            }
            uploadFile = null;

        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_product_web_iframe);
        FontManager.resetFonts(this);
        // Paired with unregister in onDestroy. EventBus requires at least one @Subscribe method,
        // which onEventRefresh provides.
        EventBus.getDefault().register(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventRefresh(RefreshHomeEvent event) {
    }

    /**
     * Overridden so that the fragment is created inside setContentView, after the layout
     * containing R.id.vcontent exists. Missing extras fall back to defaults: showTitle is false
     * and body is null.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Intent intent = this.getIntent();
        String url = null;
        String title = null;
        boolean showtitle = false;
        if (intent != null) {
            url = intent.getStringExtra("KEY_PRODUCT_URL");
            title = intent.getStringExtra("KEY_TITLE");
            showtitle = intent.getBooleanExtra("showTitle",false);
            mBody = (ProdDtlRespBody)intent.getSerializableExtra("body");
        }

        // Without KEY_PRODUCT_URL no fragment is added, and productWebIFrameFragment stays null.
        if (url == null) {
            return;
        } else {
            this.productWebIFrameFragment = ProductWebIFrameFragment.newInstance(title, url, true,showtitle,mBody);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.vcontent, this.productWebIFrameFragment).commit();
        }
    }
    /**
     * This short form sets only the URL and title, so the fragment gets showtitle false and a null
     * body. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context.
     */
    public static void forward(Context context, String title, String url) {
        Intent productWebIntent = new Intent(context, ProductWebIFrameActivity.class);
        productWebIntent.putExtra("KEY_PRODUCT_URL", url);
        productWebIntent.putExtra("KEY_TITLE", title);
        productWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(productWebIntent);
    }

    public static void forward(Context context, String title, String url,boolean showtitle,ProdDtlRespBody body) {
        Intent productWebIntent = new Intent(context, ProductWebIFrameActivity.class);
        productWebIntent.putExtra("KEY_PRODUCT_URL", url);
        productWebIntent.putExtra("KEY_TITLE", title);
        productWebIntent.putExtra("showTitle",showtitle);
        productWebIntent.putExtra("body",body);
        productWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(productWebIntent);
    }
}
