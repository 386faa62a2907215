/*
 * Base for WebSocket request actions: it builds JSON request messages from a header and a body,
 * and ties a loading dialog and a timeout thread to the connection events that WAsyncManager
 * reports through the status listener callbacks. The base run registers the action as a status
 * listener, and a subclass may start mTimeoutThread. An open, message, close or error event aborts
 * that thread, while its timeout dismisses the dialog and disconnects. Show and dismiss are posted
 * through the dialog's runOnUiThread, so these callbacks can arrive on other threads.
 */
package com.net.wasync.actions;

import com.bean.enums.ActionType;
import com.bean.enums.ParamType;
import com.bean.request.ws.AutoCommonReq;
import com.bean.request.ws.AutoCommonReqBody;
import com.net.OkHttpUtils;
import com.net.wasync.WAsyncManager;
import com.net.wasync.WAsyncStatusListener;
import com.fenledor.activities.dialogs.LoadingDialog;

import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;

/**
 * 仅提供生命周期及内部功能支持
 *
 */
public abstract class AbstractAsyncAction implements WAsyncStatusListener, Runnable, TimedownThread.OnTimeoutListener {

	public static final long THREAD_MAX_CONTINUE_TIME = 5 * 1000; // 5秒没应答就超时
	private LoadingDialog loadingDialog;
	private String uuidKey;
	protected TimedownThread mTimeoutThread;

	public AbstractAsyncAction() {
		generateUuidKey();
	}

	/**
	 * The key is taken from WAsyncManager.getUserId() when the action is constructed; nothing else
	 * in this class assigns it.
	 */
	private void generateUuidKey() {
		this.uuidKey = WAsyncManager.getUserId();
	}

	/**
	 * 关键功能方法，二次封住为有入参和出参的方法
	 */
	public static String newWebSockMessage(AutoCommonReqBody body) {
		AutoCommonReq ret = new AutoCommonReq();
		ret.setHeader(OkHttpUtils.buildReqHeader());
		ret.setBody(body);
		String newMessage = OkHttpUtils.buildGson().toJson(ret);
		return newMessage;
	}

	/**
	 * Serializes an AutoCommonReq whose body carries the given fields. The action type is
	 * lower-cased, so a type string of "Open" is sent as "open".
	 */
	public static String newWebSockMessage(ActionType aType, String vendorId, String key, Map<ParamType, Object> param, String productId) {
		AutoCommonReq req = new AutoCommonReq();
		req.setHeader(OkHttpUtils.buildReqHeader());
		AutoCommonReqBody body = new AutoCommonReqBody();
		body.setActionType(aType.getType().toLowerCase());
		body.setKey(key);
		body.setVendorId(vendorId);
		body.setParam(param);
		body.setProductId(productId);
		req.setBody(body);
		String newMessage = OkHttpUtils.buildGson().toJson(req);

		return newMessage;
	}

	protected void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadingDialog.dismiss();
				}
			});
		}
	}

	public abstract boolean execute(String newMessage);

	public String getUuidKey() {
		return uuidKey;
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		dismissLoadingDialog();
		TimedownThread.abortThread(mTimeoutThread);
	}

	/**
	 * A timeout is handled like a dead link: besides dismissing the dialog, it disconnects the
	 * shared WAsyncManager connection.
	 */
	@Override
	public void onCountdownTimeout() {
		dismissLoadingDialog();
		WAsyncManager.me().doDisconnect();
	}

	@Override
	public void onError(Exception ex) {
		dismissLoadingDialog();
		TimedownThread.abortThread(mTimeoutThread);
	}

	@Override
	public void onMessage(String message) {
		TimedownThread.abortThread(mTimeoutThread);
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		TimedownThread.abortThread(mTimeoutThread);
	}

	@Override
	public void run() {
		WAsyncManager.me().addStatusListener(this);
	}

	/**
	 * The dialog being replaced is dismissed first, so it is not left showing once the field
	 * points to the new one.
	 */
	public void setLoadingDialog(LoadingDialog loadingDialog) {
		dismissLoadingDialog(); // 老的关闭
		this.loadingDialog = loadingDialog;
	}

	protected void showLoadingDialog() {
		// The isShowing check keeps a repeated call from posting a second show.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					loadingDialog.show();
				}
			});
		}
	}
}
