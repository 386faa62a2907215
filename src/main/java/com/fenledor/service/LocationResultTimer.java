/*
 * A thread that shows a loading dialog, starts location tracking on the application, then waits
 * for a result. Afterwards it dismisses the dialog and passes the result to the callback on the UI
 * thread. Configure it with the chained setters before start(), because run() reads those fields.
 * With MAX_TRY_TIME at 1, the wait is at most one 200 ms sleep.
 */
package com.fenledor.service;

import android.app.Activity;

import com.FenleDorApplication;
import com.dalvolor.BDLocation;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.service.LocationListenerBuilder.LocationResultCallback;

/**
 * 定位结果获取，如果超时会自动回调
 */
public class LocationResultTimer extends Thread {

	/**
	 * 最多尝试次数，先暂为定位1次
	 */
	final static int MAX_TRY_TIME = 1;

	Activity activity = null;

	/**
	 * Assigned on the UI thread inside loading(). If dismiss runs before that, the null check
	 * skips it.
	 */
	LoadingDialog dialog = null;

	LocationResultCallback callback = null;

	boolean isEnableLoading = true;

	boolean isAutoDimiss = true;

	/**
	 * Counts 200 ms sleeps; the loop ends when it reaches MAX_TRY_TIME.
	 */
	int tryCount = 0;

	public LocationResultTimer(Activity activity) {
		this.activity = activity;
	}

	public LocationResultTimer(Activity activity, LocationResultCallback callback){
		this.activity = activity;
		this.callback = callback;
	}


	/**
	 * 显示loading
	 *
	 */
	private void loading() {
		if (isEnableLoading == false) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = new LoadingDialog(activity);
				dialog.show();
			}
		});
	}

	/**
	 * 关闭loading
	 *
	 */
	public void dismiss(){
		if (isEnableLoading == false) {
			return;
		}

		if(activity != null && !activity.isFinishing()){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if(activity != null && !activity.isFinishing()){
							if (null != dialog){
								dialog.dismiss();
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	public void run() {
		super.run();
		loading();
		FenleDorApplication.Context.startTrackLbs();
		// First pass: if there is no service or a result already exists, exit at once. Otherwise
		// sleep 200 ms and set tryCount to 1, which equals the maximum, so the loop exits.
		while (tryCount != MAX_TRY_TIME) {
			// 定位服务不存在或已有定位结果时停止等待
			if (FenleDorApplication.Context.isNullLocationService()
					|| FenleDorApplication.Context.getLocationResult() != null) {
				break;
			}
			// An interrupt ends the wait early instead of retrying.
			try {
				Thread.sleep(200);
			}catch (Exception e){
				//对sleep仅是为了超时
				break;
			}
			tryCount ++;
		}

		if(isAutoDimiss) {
			dismiss();
		}

		// The callback gets false with a null location when no result arrived, and it is skipped
		// entirely if the activity is gone or finishing.
		if(activity != null && !activity.isFinishing()){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						BDLocation result = FenleDorApplication.Context.getLocationResult();
						callback.onResult(result != null, result);
					}
				}
			});
		}
	}

	/**
	 * Each setter returns this so calls can be chained before start().
	 */
	public LocationResultTimer setAutoDismiss(boolean autoDismiss) {
		this.isAutoDimiss = autoDismiss;
		return this;
	}

	public LocationResultTimer setCallback(LocationResultCallback callback) {
		this.callback = callback;
		return this;
	}

	public LocationResultTimer setEnableLoading(boolean enable) {
		this.isEnableLoading = enable;
		return this;
	}

	/**
	 * 始终返回 true
	 */
	public static boolean requestLbsPermission(Activity activity){
		return true;
	}
}
