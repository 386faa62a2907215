/*
 * Hosts the home screen: a bottom RadioGroup switches among tab fragments kept in the vcontent
 * container, and startup network calls fill CacheManager. Because setContentView is overridden to
 * run initTabs, the button fields exist before getAAndBStatus reads them, and a first tab is
 * already selected. Each checked button leads to a replace method that hides the other tagged
 * fragments and shows or lazily adds the chosen one. The activity also reacts to EventBus events
 * and runs the APK download, reporting progress to a notification and to the forced-update dialog.
 */
package com;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AppUpdateRequest;
import com.base.dto.request.H5UrlRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.H5UrlResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.entity.EntityIpLocation;
import com.selbenor.AppUpdateDialog;
import com.event.LoginEvent;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.event.ShowLoginEvent;
import com.event.ShowTabEvent;
import com.net.CacheManager;
import com.net.IPLocationController;
import com.net.OkHttpUtils;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.web.implpage.BaseWebActivity;
import com.fenledor.fragments.HomeTabAFragment;
import com.fenledor.fragments.HomeTabBBorrowMoneyFragment;
import com.fenledor.fragments.HomeTabBFragment;
import com.fenledor.fragments.HomeTabCFragment;
import com.fenledor.fragments.HomeTabDFragment;
import com.fenledor.service.LocationResultTimer;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.DownloadUtil;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.InstallApkUtils;
import com.fenledor.utils.NotificationShowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseWebActivity {
	public static final String TAG_HOME_TABA = "TAG_HOME_TABA";
	public static final String TAG_HOME_TABB = "TAG_HOME_TABB";
	public static final String TAG_HOME_TABB_B = "TAG_HOME_TABB_B";
	public static final String TAG_HOME_TABC = "TAG_HOME_TABC";
	public static final String TAG_HOME_TABD = "TAG_HOME_TABD";

	FrameLayout vcontent;
	private RadioGroup rg;


	/**
	 * Set by ForceUpdateRunnable; showNotifi pushes download progress to it whenever it is
	 * non-null.
	 */
	AppUpdateDialog appUpdateDialog;
	/**
	 * These are two alternative second-tab buttons. Only one of them is visible at a time, chosen
	 * by the show_a_or_b preference.
	 */
	private RadioButton rb2;
	private RadioButton rb2_money;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overridden setContentView also runs initTabs, so the tab views are looked up and a
		// tab is selected here.
		setContentView(R.layout.activity_v5_menu);
		FontManager.resetFonts(this);
		LocationResultTimer.requestLbsPermission(this);
		// Registered here and unregistered in onDestroy; the @Subscribe handlers only receive
		// events between those calls.
		EventBus.getDefault().register(this);
		geIpLocation();
		getH5Url();
		appUpdate();
		// Must come after setContentView, because it reads rb2 and rb2_money, which initTabs
		// assigns.
		getAAndBStatus();

	}

	/**
	 * 获取ip信息
	 */
	private void geIpLocation() {
		IPLocationController.requestIPLocaion(new IPLocationController.IControllerDelegate() {
			@Override
			public void onResult(EntityIpLocation entityIpLocation) {
				CacheManager.me().setIp(entityIpLocation.getIP());
				CacheManager.me().setLocation(entityIpLocation.getLocationLatLon());
				// User info is fetched only when a login token is stored; an empty token skips the
				// request.
				if (!TextUtils.isEmpty((DBPreferences.readString(HomeActivity.this, "token")))) {
					getUserInfo();
				}
			}

		});
	}

	private void getAAndBStatus(){
		// rb2 shows when show_a_or_b is "a" or empty; any other value shows rb2_money instead.
		// replaceTabSecond applies the same rule when it picks the second-tab fragment.
		if (DBPreferences.readString(this,"show_a_or_b").equals("a")||TextUtils.isEmpty(DBPreferences.readString(this,"show_a_or_b"))){
			rb2.setVisibility(View.VISIBLE);
			rb2_money.setVisibility(View.GONE);
		}else {
			rb2.setVisibility(View.GONE);
			rb2_money.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取H5URL
	 */
	private void getH5Url() {
		OkHttpUtil.getH5Url(this, new H5UrlRequest(), new DtoCallback() {
			@Override
			public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
				// Results that arrive after the activity starts finishing are dropped; otherwise
				// the cache is updated on the UI thread.
				if (isFinishing()) {
					return;
				}
				HomeActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							H5UrlResponse h5UrlResponse =
									dto.getSuccessData(H5UrlResponse.class);
							CacheManager.me().setH5UrlResponse(h5UrlResponse);
						}
					}
				});
			}
		});
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		OkHttpUtil.getUnserInfo(this, new UserInfoRequest(), new DtoCallback() {
			@Override
			public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
				if (isFinishing()) {
					return;
				}
				HomeActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							// On success the cached user info and mobile number are replaced, and
							// RefreshLoginStatusEvent(1) tells subscribers that the login state
							// changed.
							UserInfoResponse response = dto.getSuccessData(UserInfoResponse.class);
							CacheManager.me().setUserInfoResponse(response);
							CacheManager.me().setMobNo(response.custRsp.custMobile);
							EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
						}
					}
				});
			}
		});
	}




	private void initTabs() {
	  vcontent = (FrameLayout) findViewById(R.id.vcontent);
	  rg = (RadioGroup) findViewById(R.id.main_bottom);
		final RadioButton rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb2_money = (RadioButton) findViewById(R.id.rb2_money);
		final RadioButton rb3 = (RadioButton) findViewById(R.id.rb3);
		final RadioButton rb4 = (RadioButton) findViewById(R.id.rb4);
		// rb2 and rb2_money both go to replaceTabSecond, which decides which second-tab fragment
		// to show.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb1) {
					replaceTabFirst();
				}else if (checkedId==R.id.rb2){
					replaceTabSecond();
				} else if(checkedId==R.id.rb2_money){
					replaceTabSecond();
				}else if (checkedId == R.id.rb3) {
					replaceMenuThree();
				}
				else if(checkedId==R.id.rb4){
					replaceMenuFourth();
				}
			}
		});
		RadioButton[] rbs =
				new RadioButton[] { rb1, rb2,rb2_money,rb3, rb4};
		// Shrinks each button's top drawable (index 1 of left, top, right, bottom) to two thirds
		// of its minimum size, so 96x96 becomes 64x64. setCompoundDrawables keeps these explicit
		// bounds.
		for (int i = 0; i < rbs.length; i++) {
			RadioButton rb = rbs[i];
			Drawable[] drawables = rb.getCompoundDrawables();
			Rect rect =
					new Rect(0, 0, drawables[1].getMinimumWidth() * 2 / 3,
							drawables[1].getMinimumHeight() * 2 / 3);
			drawables[1].setBounds(rect);
			rb.setCompoundDrawables(null, drawables[1], null, null);
		}
		Runnable showFirstTab = new Runnable() {
			public void run() {
				rb1.setChecked(true);
			}
		};
		// Checking a button fires the listener above, so this also adds the first fragment. A
		// KEY_FROM_SCREEN extra equal to TO_TAB_SEARCH opens the second tab instead of the first.
		Intent intent = getIntent();
		if(intent != null) {
			if(intent.hasExtra("KEY_FROM_SCREEN") && "TO_TAB_SEARCH".equals(intent.getStringExtra("KEY_FROM_SCREEN"))) {
				rb2.setChecked(true);
			} else {
				showFirstTab.run();
			}
		} else {
			showFirstTab.run();
		}
	}


	/**
	 * Hides every other tagged fragment, then shows the existing HomeTabDFragment or adds one
	 * under TAG_HOME_TABD. Because of the tag, each tab fragment is created once and found again
	 * on later switches.
	 */
	private void replaceMenuFourth() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragBtnA =
				fm.findFragmentByTag(TAG_HOME_TABA);
		Fragment fragBtnB =
				fm.findFragmentByTag(TAG_HOME_TABB);
		Fragment fragBtnB_borrow=
				fm.findFragmentByTag(TAG_HOME_TABB_B);
		Fragment fragBtnC =
				fm.findFragmentByTag(TAG_HOME_TABC);
		Fragment fragBtnTab =
				fm.findFragmentByTag(TAG_HOME_TABD);
		if (fragBtnA != null) {
			ft.hide(fragBtnA);
		}
		if (fragBtnB != null) {
			ft.hide(fragBtnB);
		}
		if (fragBtnB_borrow != null) {
			ft.hide(fragBtnB_borrow);
		}
		if (fragBtnC != null) {
			ft.hide(fragBtnC);
		}
		if (fragBtnTab != null) {
			ft.show(fragBtnTab);
		} else {
			ft.add(R.id.vcontent, new HomeTabDFragment(),
					TAG_HOME_TABD);
		}
		ft.commit();
	}

	/**
	 * Follows the same hide, then show-or-add pattern for the C tab, using HomeTabCFragment under
	 * TAG_HOME_TABC.
	 */
	private void replaceMenuThree() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragBtnA =
				fm.findFragmentByTag(TAG_HOME_TABA);
		Fragment fragBtnB =
				fm.findFragmentByTag(TAG_HOME_TABB);
		Fragment fragBtnB_borrow=
				fm.findFragmentByTag(TAG_HOME_TABB_B);
		Fragment fragBtnC =
				fm.findFragmentByTag(TAG_HOME_TABC);
		Fragment fragBtnTab =
				fm.findFragmentByTag(TAG_HOME_TABD);
		if (fragBtnA != null) {
			ft.hide(fragBtnA);
		}
		if (fragBtnB != null) {
			ft.hide(fragBtnB);
		}
		if (fragBtnB_borrow != null) {
			ft.hide(fragBtnB_borrow);
		}
		if (fragBtnTab != null) {
			ft.hide(fragBtnTab);
		}
		if (fragBtnC != null) {
			ft.show(fragBtnC);
		} else {
			ft.add(R.id.vcontent, new HomeTabCFragment(),
					TAG_HOME_TABC);
		}
		ft.commit();
	}

	/**
	 * Follows the same pattern for the first tab; the tag TAG_HOME_TABA is what later lookups rely
	 * on to reuse the fragment.
	 */
	private void replaceTabFirst() {
		if (getSupportFragmentManager() == null)
			return;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment fragBtnA =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment fragBtnB =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment fragBtnB_borrow=
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB_B);//B 借钱界面
		Fragment fragBtnC =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment fragBtnTab =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (fragBtnB != null) {
			ft.hide(fragBtnB);
		}
		if (fragBtnB_borrow != null) {
			ft.hide(fragBtnB_borrow);
		}
		if (fragBtnC != null) {
			ft.hide(fragBtnC);
		}
		if (fragBtnTab != null) {
			ft.hide(fragBtnTab);
		}
		if (fragBtnA != null) {
			ft.show(fragBtnA);
		} else {
			ft.add(R.id.vcontent, new HomeTabAFragment(),
					TAG_HOME_TABA);
		}
		ft.commit();
	}

	/**
	 * Hides the A, C and D fragments, then shows or adds HomeTabBFragment or
	 * HomeTabBBorrowMoneyFragment according to the show_a_or_b preference.
	 */
	public void replaceTabSecond() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment fragBtnA =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment fragBtnB =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment fragBtnB_borrow=
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB_B);
		Fragment fragBtnC =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment fragBtnTab =
				getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (fragBtnA != null) {
			ft.hide(fragBtnA);
		}
		if (fragBtnC != null) {
			ft.hide(fragBtnC);
		}
		if (fragBtnTab != null) {
			ft.hide(fragBtnTab);
		}
		if (DBPreferences.readString(this,"show_a_or_b").equals("a")||TextUtils.isEmpty(DBPreferences.readString(this,"show_a_or_b"))) {
			if (fragBtnB != null) {
				ft.show(fragBtnB);
			} else {
				ft.add(R.id.vcontent, new HomeTabBFragment(),
						TAG_HOME_TABB);
			}
		}else {
			if (fragBtnB_borrow != null) {
				ft.show(fragBtnB_borrow);
			} else {
				ft.add(R.id.vcontent, new HomeTabBBorrowMoneyFragment(),
						TAG_HOME_TABB_B);
			}
		}
		ft.commit();
		// A clickTab value of 1 in CacheManager makes this switch also post a request to show
		// login; refeshTab resets the flag to 0.
		if (CacheManager.me().getClickTab()==1){
			EventBus.getDefault().post(new ShowLoginEvent(true));
		}
	}

	/**
	 * Every setContentView call also reruns initTabs, which looks up the views of the new layout
	 * and selects a tab again.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initTabs();
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result code 10001 switch to the second tab, and request 100 with result 101
		// posts LoginEvent(1). All other code pairs only reach the base class.
		if (requestCode == 10001 && resultCode == 10001) {
			switch2SecondTab();
		}
		else if(requestCode == 100 && resultCode == 101){
			EventBus.getDefault().post(new LoginEvent(1));

		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**
	 * The switch methods only check a button, and the RadioGroup listener performs the fragment
	 * change. Checking a button that is already checked changes nothing.
	 */
	public void switch2FirstTab() {
		((RadioButton) findViewById(R.id.rb1)).setChecked(true);
	}

	public void switch2SecondTab() {
		((RadioButton) findViewById(R.id.rb2)).setChecked(true);
	}

	public void switchBorrowTab(){
		((RadioButton) findViewById(R.id.rb2_money)).setChecked(true);
	}

	public void switch2TabC() {
		((RadioButton) findViewById(R.id.rb3)).setChecked(true);
	}

	/**
	 * 刷新主页
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFreshHome(RefreshHomeEvent refreshHomeEvent) {
		// Only refresh value 1 acts here. It returns to the first tab and applies the show_a_or_b
		// visibility rule again.
		if(refreshHomeEvent.refresh == 1) {
			switch2FirstTab();
			if (DBPreferences.readString(this,"show_a_or_b").equals("a")||TextUtils.isEmpty(DBPreferences.readString(this,"show_a_or_b"))){
				rb2.setVisibility(View.VISIBLE);
				rb2_money.setVisibility(View.GONE);
			}else {
				rb2.setVisibility(View.GONE);
				rb2_money.setVisibility(View.VISIBLE);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refeshTab(ShowTabEvent showTabEvent) {
		// Tab index 1 selects the first tab and clears the clickTab flag that replaceTabSecond
		// reads.
		if (showTabEvent.tabIndex == 1) {
			switch2FirstTab();
			CacheManager.me().setClickTab(0);
		}
	}

   /**
    * Back-key handling is delegated to the inherited doubleClickBackdown, whose result decides
    * whether the event is consumed.
    */
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return doubleClickBackdown(keyCode, event);
	}

	/**
	 * Logs out through OkHttpUtils and unregisters from EventBus before the base teardown runs.
	 */
	@Override
	protected void onDestroy() {
		OkHttpUtils.doHttpGetLogout(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * 检查软件版本
	 */

	private void appUpdate() {
		// AppUpdateCallback brings the result back to this activity; AppUpdateResponseRunnable
		// chooses between the forced and optional dialogs.
		OkHttpUtil.appUpdate(this, new AppUpdateRequest(), new AppUpdateCallback(this));
	}




	/**
	 * Called from both update permission callbacks with the response's downUrl.
	 */
	final void downApokUrl(String downUrl) {
		// While CacheManager.isUpdate is true, a second call only shows a downloading toast and
		// starts nothing.
		if (CacheManager.me().isUpdate){
			CommonUtils.toast(this,"正在下载...");
			return;
		}
		NotificationShowUtils.init().initNotify(this);
		// Saves the APK to InstallApkUtils.apkPath. The toasts are posted through runOnUiThread so
		// they reach the UI thread from whichever thread DownloadUtil calls back on.
		DownloadUtil.get().download(downUrl, InstallApkUtils.apkPath, new DownloadUtil.OnDownloadListener() {

			@Override
			public void onDownloadFailed() {
				//下载失败
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						CommonUtils.toast(HomeActivity.this,"下载失败");
					}
				});


			}

			@Override
			public void onDownloadSuccess() {
				// On success the notification is cancelled and a completion toast is queued, then
				// installApk is called directly from the callback.
				NotificationShowUtils.init().cancel();
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						CommonUtils.toast(HomeActivity.this,"下载完成");
					}
				});
				//下载完成，安装
				InstallApkUtils.installApk(HomeActivity.this);
			}

			@Override
			public void onDownloading(long total, final long progress) {
				/**
				 * 通知栏前进
				 */
				showNotifi(total,progress);

			}
		});
	}

	/**
	 * Updates the notification on every progress callback, and updates the forced dialog only when
	 * one is stored.
	 */
	private void showNotifi(final long total, final long progress) {
		// Computes the percent done as an integer, multiplying first so small fractions survive:
		// 512 of 2048 bytes gives 51200 / 2048 = 25.
		final int pro = (int) ((progress * 100) / total);
		NotificationShowUtils.init().progress(pro);
		// appUpdateDialog is set only by ForceUpdateRunnable, so the optional path updates just
		// the notification.
		if (appUpdateDialog != null)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					appUpdateDialog.setProgress(total, progress);
				}
			});
	}

}
