/*
 * Hosts a WebView for the URL in the "data" extra, with a header titled from "title" only when
 * "status" is true. The activity itself is exposed to page script as "webHandler", and each bridge
 * method returns at once unless isAppPage holds, which is set from the first URL and again at each
 * page start by comparing hosts with ECHost. Bridge calls open the address picker (its answer goes
 * back through a javascript: URL), start login, or close the screen. Back at the start of history,
 * a logged-out user just leaves, while a logged-in user goes through getShowtype, which fetches
 * and stores the A/B page type and then finishes.
 */
package com.fenledor.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ECHost;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.NoDataRequest;
import com.base.dto.response.PageTypeResponse;
import com.bean.entity.EntityIpLocation;
import com.event.RefreshHomeEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.IPLocationController;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.braratra.ProductWebHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends AppCompatActivity {

	private WebView webview;
	private String title;
	private String pathUrl;
	private LinearLayout vbackbox;
	private RelativeLayout vheader;
	private TextView vheadertext;
	private boolean isShowTitle;
	/**
	 * Request code that onActivityResult matches for the address picker.
	 */
	public int REQUEST_ADDRESS = 1000;
	// the bridge answers only the app's own pages (its server's and its H5 host's); read on the bridge's thread
	private volatile boolean isAppPage;
	
	@SuppressLint("JavascriptInterface")
	private void initView() {
		vbackbox = (LinearLayout) findViewById(R.id.vbackbox);
		vheader = (RelativeLayout) findViewById(R.id.vheader);
		vheadertext = (TextView) findViewById(R.id.vheadertext);
		webview = (WebView) findViewById(R.id.webview);

		if (isShowTitle) {
			vheader.setVisibility(View.VISIBLE);
			vheadertext.setText(title);
		} else {
			vheader.setVisibility(View.GONE);
		}

		vbackbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Every public @JavascriptInterface method of this activity becomes callable from page
		// script under "webHandler", which is why each one checks isAppPage.
		webview.addJavascriptInterface(this,"webHandler");
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
		webSettings.setAllowFileAccess(false); //不可访问文件
		webSettings.setAppCacheEnabled(true);//是否使用缓存
		webSettings.setDomStorageEnabled(true);//开启本地DOM存储
		webSettings.setDatabaseEnabled(true);   //开启数据库存储
		//排版规则
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
		webSettings.setGeolocationEnabled(true);
		
		
		// Set before loadUrl so bridge calls from the first page are already checked against that
		// page's host.
		isAppPage = isAppUrl(pathUrl);
		webview.loadUrl(pathUrl);

		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Recomputed at every page start, so navigating to another host turns the bridge
				// off until an app page loads again.
				isAppPage = isAppUrl(url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs that ProductWebHandler marks for dispatch go to the system as ACTION_VIEW
				// in a new task and never load in the WebView; if starting fails, the exception is
				// printed and the URL is still consumed.
				if (ProductWebHandler.isDispatchWebUrl(url)) {
					try {
						Uri murl = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW,murl);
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
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
				super.onReceivedError(view, request, e);
			}
		});
		webview.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
	}

	/**
	 * Compares only the host: a URL on the H5 host with any path or query passes, while a null URL
	 * or one without a host (such as about:blank) gives false.
	 */
	private static boolean isAppUrl(String url) {
		String host = url == null ? null : Uri.parse(url).getHost();
		return host != null && (host.equals(Uri.parse(ECHost.getHost()).getHost()) || host.equals(Uri.parse(ECHost.getH5Host()).getHost()));
	}

	@JavascriptInterface
	public void getAdress(String data){
		if (!isAppPage) {
			return;
		}
		String addressid = "";
		// The literal string "null" from the page becomes an empty id, so the picker opens with no
		// address chosen.
		if(data.equals("null")){
			addressid = "";
		}else{
			addressid = data;
		}
		Intent intent = new Intent();
		intent.setClass(WebViewActivity.this, ReceiveAddressActivity.class).putExtra("type", "webaddress")
				.putExtra("id",addressid);
		// The picker's answer arrives in onActivityResult under REQUEST_ADDRESS.
		startActivityForResult(intent, REQUEST_ADDRESS);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying data for REQUEST_ADDRESS is forwarded; the "data" extra is
		// placed inside double quotes in a call to the page's getFromAndroid.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				if (requestCode == REQUEST_ADDRESS) {
					String str = data.getStringExtra("data");
					webview.loadUrl("javascript:getFromAndroid(\"" + str + "\")");
				}
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        FontManager.resetFonts(this);
        // Registered so refreshHome is subscribed; onDestroy unregisters, and each register needs
        // that matching unregister.
        EventBus.getDefault().register(this);
        
        title = getIntent().getStringExtra("title");
        pathUrl = getIntent().getStringExtra("data");
		isShowTitle = getIntent().getBooleanExtra("status" ,false);
		
		// initView needs title, pathUrl and isShowTitle, so the extras must be read first.
		initView();
		statusBar();
		ActivityController.getInst().pushActivity(this);
    }
    
    /**
     * From Lollipop on, lays the content out under a white status bar with dark icons; on older
     * versions nothing changes.
     */
    public void statusBar(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
		}
	}
    
    /**
     * Hides the soft keyboard of the focused view's window; returns false when there is no input
     * manager, no focused view or no window token, otherwise the result of
     * hideSoftInputFromWindow.
     */
    protected boolean withTouchCloseSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return false;
		}

		if (getCurrentFocus() == null) {
			return false;
		}

		IBinder binder = getCurrentFocus().getWindowToken();

		if (binder == null) {
			return false;
		}

		return imm.hideSoftInputFromWindow(binder, 0);
	}
	
	@Override
	protected void onDestroy() {
    	super.onDestroy();
		withTouchCloseSoftKeyboard();
		EventBus.getDefault().unregister(this);
		ActivityController.getInst().popActivity(this);
    }

    @JavascriptInterface
	public void goBack(){
		if (!isAppPage) {
			return;
		}
		if(CacheManager.me().isNotLogin()) {
			finish();
		}else{
			getShowtype();
		}
	}

    @JavascriptInterface
	public void login(){
		if (!isAppPage) {
			return;
		}
		LoginUtils.loginAuth(this,4);
	}

    @JavascriptInterface
	public void goBack(String edit) {
		if (!isAppPage) {
			return;
		}
		if (!TextUtils.isEmpty(edit)) {
			if (edit.equals("1")) {
				DBPreferences.writeString(this, "b", "show_a_or_b");
				if (CacheManager.me().getUserInfoResponse() != null) {
					CacheManager.me().getUserInfoResponse().custRsp.isLottery = "1";
				}
				EventBus.getDefault().post(new RefreshHomeEvent(1));
			}
		}
		finish();
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key first walks WebView history; only on the first page does it close or call
    	// getShowtype. Both paths return true, so the default back handling never runs.
    	if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
    		webview.goBack();
    		return true;
	    }
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if (CacheManager.me().isNotLogin()) {
    			finish();
			} else {
    			getShowtype();
			}
			return true;
		}
    	return super.onKeyDown(keyCode, event);
	}
    
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshHome(RefreshHomeEvent event){

	}

    /**
     * Both branches send the same showAOrB request; when no IP is cached, the first branch fetches
     * the IP location, stores IP and location, and only then sends it. On success the returned
     * pageType is written to "show_a_or_b" and only "b" posts a home refresh. The activity
     * finishes on success or failure, unless it is already finishing.
     */
    private  void getShowtype(){
		if(TextUtils.isEmpty(CacheManager.me().getIp())) {
			IPLocationController.requestIPLocaion(new IPLocationController.IControllerDelegate() {
				@Override
				public void onResult(EntityIpLocation str) {
					CacheManager.me().setIp(str.getIP());
					CacheManager.me().setLocation(str.getLocationLatLon());
					NoDataRequest request = new NoDataRequest();
					OkHttpUtil.showAOrB(WebViewActivity.this, request, new DtoCallback() {
						@Override
						public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
							if(isFinishing()){
								return;
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(isSuccess){
										PageTypeResponse response = dto.getSuccessData(PageTypeResponse.class);
										DBPreferences.writeString(WebViewActivity.this, response.pageType, "show_a_or_b");
										if (response.pageType != null && response.pageType.equals("b")) {
											EventBus.getDefault().post(new RefreshHomeEvent(1));
										}
										finish();
									}else{
										finish();
									}
								}
							});
						}
					});
				}
			});
		}else{
			NoDataRequest request = new NoDataRequest();
			OkHttpUtil.showAOrB(WebViewActivity.this, request, new DtoCallback() {
				@Override
				public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
					if(isFinishing()){
						return;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(isSuccess){
								PageTypeResponse response = dto.getSuccessData(PageTypeResponse.class);
								DBPreferences.writeString(WebViewActivity.this, response.pageType, "show_a_or_b");
								if (response.pageType != null && response.pageType.equals("b")) {
									EventBus.getDefault().post(new RefreshHomeEvent(1));
								}
								finish();
							}else{
								finish();
							}
						}
					});
				}
			});
		}
	}
}
