/*
 * JavaScript bridge exposed to web pages under the name in NAME. Page script can use it to close
 * or leave the screen, pick a contact, open external URLs, start product web screens and launch a
 * photo picker. The static add methods create a handler and register it on a WebView. Most methods
 * then need an activity set through setActivity, and showOCRPicker also uses the container and
 * delegate set beforehand. Results that arrive later, such as the chosen contact, return through
 * ProductWebIFrameActivity.onActivityResult rather than through this class.
 */
package com.braratra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.HomeActivity;
import com.FenleDorApplication;
import com.event.RefreshHomeEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.ActivityController;
import com.fenledor.utils.photo.AidPhotoController;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Keep
public class ProductWebHandler {

    /**
     * Name under which page script reaches this object, for example as webHandler.navBack().
     */
    public static final String NAME = "webHandler";

    Activity activity;
    Object activityContainer;

    AidPhotoController aidPhotoController = null;
    AidPhotoController.IAidPhotoControllerDelegate aidPhotoControllerDelegate;

    /**
     * Needs setActivity to have been called, since activity is used without a check.
     */
    @JavascriptInterface
    public void navBack(){
        activity.finish();
    }

    /**
     * Posts the refresh event first, then finishes activities back to HomeActivity.
     */
    @JavascriptInterface
    public void navHome(){
        EventBus.getDefault().post(new RefreshHomeEvent(1));
        ActivityController.getInst().finishToActivity(HomeActivity.class,false);
    }

    /**
     * Asks for both contact permissions and opens the system contact picker with request code 1000
     * only when all are granted. The hosting activity's onActivityResult turns that result into a
     * "name,phone" string passed to getFromAndroid in the page. A denial falls through to the
     * library's default handling.
     */
    @JavascriptInterface
    public void chooseContact(){
        XXPermissions.with(activity).permission("android.permission.READ_CONTACTS").permission("android.permission.WRITE_CONTACTS").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if(all){
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    activity.startActivityForResult(intent,1000);
                }
            }

            @Override
            public void onDenied(List  permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
            }
        });
    }

    @JavascriptInterface
    public void openUrl(boolean async,final String url){
        if(activity==null || activity.isFinishing())
            return;

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try{
                    Intent serviceIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    serviceIntent.setData(uri);
                    serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(serviceIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // Either way the launch is posted to the UI thread, because bridge calls arrive on a
        // WebView background thread.
        if(!async){
            activity.runOnUiThread(task);
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });

    }
    @JavascriptInterface
    public void forwardProducts(String productid){

        if(activity == null || activity.isFinishing())
            return;



    }

    /**
     * Only the exact tag "1" posts the home refresh event. Any tag, including null or empty, still
     * finishes back to HomeActivity.
     */
    @JavascriptInterface
    public void goHome(String tag)
    {
        if(!TextUtils.isEmpty(tag)){
           if(tag.equals("1")){
               EventBus.getDefault().post(new RefreshHomeEvent(1));
           }}
        ActivityController.getInst().finishToActivity(HomeActivity.class,false);
    }


    @JavascriptInterface
    public void saveImage(boolean async,String url){
    }

    /**
     * Starts ProductWebIFrameActivity from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is added. It does not use the instance's activity.
     */
    @JavascriptInterface
    public static void openWindow(String productid,String title,String url){
        Context context = FenleDorApplication.Context;
        Intent productWebIntent = new Intent(context, ProductWebIFrameActivity.class);
        productWebIntent.putExtra("KEY_PRODUCT_URL", url);
        productWebIntent.putExtra("KEY_TITLE", title);
        productWebIntent.putExtra("KEY_PRODUCT_ID",productid);
        productWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(productWebIntent);
    }

    /**
     * Creates a new photo controller on each call. A null or empty type, or any value other than
     * "thumb" or "camera", shows the chooser.
     */
    @JavascriptInterface
    public void showOCRPicker(final String type){
        if(activity == null || activity.isFinishing())
            return;

        aidPhotoController = new AidPhotoController(activityContainer);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(type == null || type.length() == 0) {
                    aidPhotoController.showPicker(activity);
                    return;
                }
                if("thumb".equals(type)){
                    aidPhotoController.openPhoto();
                }else if("camera".equals(type)){
                    aidPhotoController.openCamera();
                }else{
                    aidPhotoController.showPicker(activity);
                }
            }
        });

        // The field aidPhotoControllerDelegate is read when a result arrives, not when this call
        // runs, so it may be set after this method returns.
        aidPhotoController.setDelegate(new AidPhotoController.IAidPhotoControllerDelegate() {
            @Override
            public void onResult(File file, String fileName) {
                if(aidPhotoControllerDelegate != null)
                    aidPhotoControllerDelegate.onResult(file,fileName);
            }
        });
    }

    /**
     * Registers a handler with no activity. Methods such as openUrl and showOCRPicker then return
     * early, while navHome, goHome and openWindow still do their work.
     */
    public static void add(WebView view){
        if(view == null)
            return;

        view.addJavascriptInterface(new ProductWebHandler(), NAME);
    }

    /**
     * Returns the handler so the caller can also set the container and the photo delegate. A null
     * view registers nothing and returns null.
     */
    public static ProductWebHandler add(WebView view,Activity activity){
        if(view == null)
            return null;

        ProductWebHandler webHandler = new ProductWebHandler();
        webHandler.setActivity(activity);
        view.addJavascriptInterface(webHandler, NAME);

        return webHandler;
    }

    public static boolean isDispatchWebUrl(String url){
        if(url == null)
            return false;

        String[] schemes = new String[]{"weixin://","alipays://","mailto:","tel:"};

        for(int i = 0;i< schemes.length;i++){
            if(url.startsWith(schemes[i]))
                return true;
        }

        return false;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivityContainer(Object activityContainer) {
        this.activityContainer = activityContainer;
    }

    public void setAidPhotoControllerDelegate(AidPhotoController.IAidPhotoControllerDelegate aidPhotoControllerDelegate) {
        this.aidPhotoControllerDelegate = aidPhotoControllerDelegate;
    }

}
