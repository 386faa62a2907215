/*
 * Hosts a web page in a fragment and connects it to native features: camera capture for page file
 * inputs, outside handling of special links and downloads, and results sent back into the page.
 * newInstance stores the title, URL, flags and product details. onCreateView inflates or reuses
 * the layout, then onActivityCreated builds the header and sets up the WebView, in that order,
 * before pathUrl is loaded. When a page asks for a file with capture, the camera is launched and
 * the pending callback waits in static fields of ProductWebIFrameActivity until onActivityResult
 * answers it. Photo-helper results arrive through onResult and are pushed into the page by
 * ProductWebPost.
 */
package com.braratra;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.bean.response.respbody.ProdDtlRespBody;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.photo.AidPhotoController;
import com.fenledor.widgets.ViewErrorText;

import java.io.File;
import java.util.List;

//网页容器

public class ProductWebIFrameFragment extends BaseWebFragment implements AidPhotoController.IAidPhotoControllerDelegate {

    /**
     * Stays null until initWebView runs with a non-null pathUrl.
     */
    WebView webview;

    /**
     * Created once and kept, so a second initWebView does not attach another error view.
     */
    ViewErrorText viewErrorText;
    protected String title;
    protected String pathUrl;
    protected boolean hasNavBack;
    protected boolean isShowTitle;
    /**
     * Bridge object added to the WebView; onActivityResult passes every result to its
     * aidPhotoController.
     */
    ProductWebHandler productWebHandler;

    public LinearLayout header_navbox;

    /**
     * Read only by the download listener, to decide whether APK links may be opened.
     */
    ProdDtlRespBody mBody;

    /**
     * The values are set as fields on this instance rather than put in an arguments Bundle.
     */
    public static ProductWebIFrameFragment newInstance(String title, String pathUrl, boolean hasNavBack, boolean isShowTitle, ProdDtlRespBody prodDtlRespBody) {
        ProductWebIFrameFragment fragment = new ProductWebIFrameFragment();
        fragment.title = title;
        fragment.pathUrl = pathUrl;
        fragment.hasNavBack = hasNavBack;
        fragment.isShowTitle = isShowTitle;
        fragment.mBody = prodDtlRespBody;
        return fragment;
    }


    @Override
    protected void initHeaderView(View view) {
        super.initHeaderView(view);

        // Header visibility depends only on isShowTitle; the back box is wired either way.
        if (isShowTitle) {
            vheaderbox.setVisibility(View.VISIBLE);
        } else {
            vheaderbox.setVisibility(View.GONE);
        }

        //初始化标题
        vbackbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole host activity rather than going back in the WebView
                // history.
                getActivity().finish();
            }
        });
        // A null title leaves whatever text the header layout already shows.
        if (title != null) {
            vheadertext.setText(title);
        }
    }

    public void initWebView(View view) {
        // Without a URL nothing is set up, so webview, header_navbox and productWebHandler all
        // stay null.
        if (pathUrl == null) {
            return;
        }
        webview = view.findViewById(R.id.webview);

        header_navbox = view.findViewById(R.id.header_navbox);

        if (viewErrorText == null) {
            // Attached to the WebView's parent so the error view sits next to the page inside the
            // same container.
            viewErrorText = ViewErrorText.attach((ViewGroup) webview.getParent(), getActivity());
            viewErrorText.setDelegate(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // about:blank first clears the failed page, then loadTarget loads pathUrl
                    // again.
                    webview.loadUrl("about:blank");
                    loadTarget();
                }
            });
        }
        CommonUtils.configureWebView(webview);
        // The handler is added and given this fragment as its container and photo delegate before
        // loadTarget runs at the end of this method.
        productWebHandler = ProductWebHandler.add(webview, getActivity());
        productWebHandler.setActivityContainer(this);//add 扫描等OCR结果回调
        productWebHandler.setAidPhotoControllerDelegate(this);//拍照结果


        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links that ProductWebHandler recognises are handed to whichever app handles
                // ACTION_VIEW for them. Returning true keeps the WebView from loading them, even
                // when no app is found and startActivity throws into the catch. Other URLs get the
                // default handling.
                if (ProductWebHandler.isDispatchWebUrl(url)) {
                    //处理自定义链接
                    Intent intent = null;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        //添加下载事件
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // When the product's isDispart is set and is not "1", any URL containing ".apk" is
                // ignored. For example, isDispart "0" with a link ending in ".apk" does nothing,
                // while isDispart "1", an empty value or missing basic info lets it through.
                if (mBody != null && mBody.getBasicInfo() != null
                        && !TextUtils.isEmpty(mBody.getBasicInfo().getIsDispart()) && !mBody.getBasicInfo().getIsDispart().equals("1")) {
                    if (url.endsWith(".apk") || url.contains(".apk")) {
                        return;
                    }
                }

                // Downloads are not saved here; the URL is opened by an outside app, normally the
                // default browser.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    //系统默认浏览器
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                //也可当成自定义的一些协议
                boolean isCapture = fileChooserParams.isCaptureEnabled();
                String[] acceptTypes = fileChooserParams.getAcceptTypes();

                if (acceptTypes != null && acceptTypes.length > 0) {
                    //视频
                    {
                        boolean isFindVideo = false;
                        for (String typeAccept : acceptTypes) {
                            if (typeAccept.contains("video")) {
                                isFindVideo = true;
                                break;
                            }
                        }
                        // If the video camera cannot start, camera permission is requested and the
                        // image check below still runs, so a type list with both kinds may try the
                        // photo camera next.
                        if (isFindVideo && isCapture) {
                            //打开摄像头
                            boolean isSuccessOpenCamera = captureVideoFromCamera();
                            if (isSuccessOpenCamera) {
                                // Kept in a static field so onActivityResult can answer it after
                                // the camera returns; returning true tells the WebView the request
                                // is handled.
                                ProductWebIFrameActivity.filePathCallback = filePathCallback;
                                return true;
                            }
                            // The grant callback does nothing, so after the user allows the camera
                            // the page has to ask for the file again.
                            XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                }
                            });
                        }
                    }

                    //检查是否要弹出图片
                    {
                        boolean isFindImage = false;
                        for (String typeAccept : acceptTypes) {
                            if (typeAccept.contains("image")) {
                                isFindImage = true;
                                break;
                            }
                        }
                        if (isFindImage && isCapture) {
                            //打开摄像头
                            boolean isSuccessOpenCamera = captureImageFromCamera();
                            if (isSuccessOpenCamera) {
                                ProductWebIFrameActivity.filePathCallback = filePathCallback;
                                return true;
                            }
                            XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                }
                            });
                        }
                    }

                }

                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Any non-empty capture value counts as a capture request.
                Boolean isCapture = !TextUtils.isEmpty(capture);

                // 在此处接受网页传过来的参数，根据参数直接启动相关相机，而不是用户选择
                if (acceptType != null && acceptType.contains("video") && isCapture) {
                    //直接打开相机
                    boolean isSuccessOpenCamera = captureVideoFromCamera();
                    if (isSuccessOpenCamera) {
                        // This older entry point keeps its single-Uri callback in uploadFile,
                        // which onActivityResult answers below Lollipop.
                        ProductWebIFrameActivity.uploadFile = valueCallback;
                        return;
                    }

                    //提示开启权限
                    XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }
                    });
                }
                // Reached when the type has no video, or when the video camera failed to start; a
                // type naming both can end up on the photo camera.
                if (acceptType != null && acceptType.contains("image") && isCapture) {
                    //直接打开相机
                    boolean isOpened = captureImageFromCamera();
                    if (isOpened) {
                        ProductWebIFrameActivity.uploadFile = valueCallback;
                    } else {
                        //提示开启权限
                        XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {

                            }
                        });
                    }
                }
            }
        });

        // Loading comes last, so the clients, listener and handler are all in place before the
        // first page loads.
        loadTarget();
    }

    protected void loadTarget() {
        if (pathUrl == null) {
            return;
        }
        webview.loadUrl(pathUrl);
    }

    /**
     * Output location of the latest photo request, read back for request code 1002; each capture
     * overwrites it.
     */
    public Uri imageUri;

    /**
     * 照相获取图片
     */
    private boolean captureImageFromCamera() {
        //获取文件所在的目录（/storage/emulated/0/Android/data/包名/cache）
        File fileDir = null;
        // The external app cache is preferred, falling back to the internal cache when storage is
        // not mounted or getExternalCacheDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fileDir = getActivity().getExternalCacheDir();
        }
        if (fileDir == null) {
            //存放照片的文件夹
            fileDir = getActivity().getCacheDir();
        }

        //构建file文件夹下的以时间命名的文件以供存放图片
        File saveFile = new File(fileDir, System.currentTimeMillis() + ".jpg");

        //创建意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Above API 23, so from Android 7.0 (API 24) on, the camera app gets a FileProvider
        // content URI with a read grant, because passing a file URI to another app throws there.
        // API 23 and lower pass the plain file URI.
        if (currentapiVersion > Build.VERSION_CODES.M) {
            //由于Android7.0文件的保存使用FileProvider，而不是之前的直接使用URI获取文件路径

            //保存到文件提供器
            imageUri = FileProvider.getUriForFile(
                    getActivity()
                    , "com.quanyouyun.hxs.fileProvider"
                    , saveFile);

            //意图带上文件提供器的URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //设置URI的使用权限,这里要开启Activity临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(saveFile);
            //保存到uri的过程
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //启动这个意图的类别为默认类别
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        // Without camera permission a toast is shown and false is returned, so the caller asks for
        // the permission. With permission but no matching camera app, false is returned and no
        // toast is shown.
        int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (permissionCamera == PackageManager.PERMISSION_GRANTED) {
            // Returns true only when the camera activity actually started; an exception from
            // startActivityForResult gives false.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) { //判断系统是否有应用匹配这个intent
                try {
                    //开启这个意图，设置拍照请求码
                    startActivityForResult(intent, 1002);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else {
            Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
        }

        return false;
    }


    /**
     * Output file of the latest video request, used for code 1001 when the camera returns no data
     * Uri.
     */
    public Uri videoUri;

    /**
     * Same steps as captureImageFromCamera, but with ACTION_VIDEO_CAPTURE, an .mp4 file and
     * request code 1001.
     */
    private boolean captureVideoFromCamera() {
        //获取文件所在的目录（/storage/emulated/0/Android/data/包名/cache）
        File fileDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fileDir = getActivity().getExternalCacheDir();
        }
        if (fileDir == null) {
            //存放视频的文件夹
            fileDir = getActivity().getCacheDir();
        }

        //构建file文件夹下的以时间命名的文件以供存放视频
        File saveFile = new File(fileDir, System.currentTimeMillis() + ".mp4");

        //创建意图
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion > Build.VERSION_CODES.M) {
            //由于Android7.0文件的保存使用FileProvider，而不是之前的直接使用URI获取文件路径

            //保存到文件提供器
            videoUri = FileProvider.getUriForFile(
                    getActivity()
                    , "com.quanyouyun.hxs.fileProvider"
                    , saveFile);

            //意图带上文件提供器的URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            //设置URI的使用权限,这里要开启Activity临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            videoUri = Uri.fromFile(saveFile);
            //保存到uri的过程
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            //启动这个意图的类别为默认类别
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (permissionCamera == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) { //判断系统是否有应用匹配这个intent
                try {
                    //开启这个意图，设置录像请求码
                    startActivityForResult(intent, 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } else {
            Toast.makeText(getActivity(), "请开启相机权限", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Fonts are reset first, then header and WebView are set up; getView is non-null here
        // because onCreateView always returns a view.
        super.onActivityCreated(savedInstanceState);
        //自定义字体
        FontManager.resetFonts(this);
        initHeaderView(getView());
        initWebView(getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo helper sees every result first, whatever the request code.
        if (productWebHandler != null && productWebHandler.aidPhotoController != null) {
            productWebHandler.aidPhotoController.onActivityResult(requestCode, resultCode, data);
        }

        //读取手机通信录
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }
            //用于查询电话簿
            ContentResolver contentResolver = getActivity().getContentResolver();
            //URI，用于找到数据库
            Uri uri = data.getData();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            try {
                //逐条读取选中的联系人
                while (cursor.moveToNext()) {
                    //默认联系人
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    //联系人
                    String name = cursor.getString(nameFieldColumnIndex);
                    //获取联系人的ID
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //获取联系人 查询条件
                    String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId;
                    // The inner loop breaks after the first row, so only the first number is
                    // taken, and cellPhoneNum stays "" when the contact has none.
                    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selection, null, null);
                    String cellPhoneNum = "";
                    while (phone.moveToNext()) {
                        //获取联系人的电话号码
                        // 只取第一个电话号码
                        cellPhoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        break;
                    }
                    //联系人 与 电话号码，如 张三---10086
                    //“---”可自行修改
                    String contact = name + "---" + cellPhoneNum;
                    //关闭游标
                    phone.close();
                }
            } finally {
                // The finally block closes the outer cursor even if reading a row throws.
                cursor.close();
            }
        } else {
            // Every other code lands here. Codes 1001 and 1002 produce a Uri only on RESULT_OK,
            // and any other code leaves uriData null, so a pending callback is answered with null.
            Activity activity = getActivity();

            Uri uriData = null;

            if (requestCode == 1001) {
                if (activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        uriData = data.getData();
                    }

                    if (uriData == null) {
                        // Some camera apps return no data Uri when EXTRA_OUTPUT was given, so the
                        // file remembered in videoUri is used instead.
                        uriData = videoUri;
                    }
                }
            }

            if (requestCode == 1002) {
                if (activity.RESULT_OK == resultCode) {
                    // Photo capture always reports the file chosen before launch, so imageUri is
                    // used and data is not read.
                    uriData = imageUri;
                }
            }

            // API 21 and up answer the array callback set by onShowFileChooser; older versions
            // answer the single-Uri callback from openFileChooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (ProductWebIFrameActivity.filePathCallback != null) {
                    if (uriData != null) {
                        ProductWebIFrameActivity.filePathCallback.onReceiveValue(new Uri[]{uriData});
                    } else {
                        // Answering null on cancel or failure still completes the request, so the
                        // page's file input can be used again. The field is then cleared so each
                        // callback is answered only once.
                        ProductWebIFrameActivity.filePathCallback.onReceiveValue(null);
                    }

                    ProductWebIFrameActivity.filePathCallback = null;
                }
            } else {
                if (ProductWebIFrameActivity.uploadFile != null) {
                    if (uriData != null) {
                        ProductWebIFrameActivity.uploadFile.onReceiveValue(uriData);
                    } else {
                        ProductWebIFrameActivity.uploadFile.onReceiveValue(null);
                    }

                    ProductWebIFrameActivity.uploadFile = null;
                }
            }
        }
    }

    /**
     * Kept across view recreation so the layout and its WebView are inflated only once.
     */
    View mContentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        /**防止重复创建**/
        if (this.mContentView == null) {
            // Inflated with attachToRoot false; the fragment machinery adds it to the container.
            this.mContentView = inflater.inflate(R.layout.activity_product_web_iframe_fragment,
                    container, false);
        } else {
            // A kept view is taken out of its old parent before being returned, because a View can
            // have only one parent and adding it elsewhere would throw.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return this.mContentView;
    }

    @Override
    public void onResult(File imgFileOrigin, String resultMsg) {
        System.out.println("图片结果为" + resultMsg);
        // Returns when the host is gone or finishing; otherwise the base64 goes to the page.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ProductWebPost.postOcr(getActivity(), webview, resultMsg);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before destroy. Any Throwable, such as a null
        // parent, is caught so super.onDestroy still runs.
        try {
            if (webview != null) {
                webview.removeAllViews();
                webview.stopLoading();
                ((ViewGroup) webview.getParent()).removeView(webview);
                webview.destroy();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * 显示导航
     */
    public void showFindTitle() {
        // Needs initWebView to have run with a URL first, since header_navbox is looked up there.
        this.header_navbox.setVisibility(View.VISIBLE);
    }
}
