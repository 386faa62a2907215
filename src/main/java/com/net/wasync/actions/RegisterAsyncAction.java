/*
 * Registration action that sends one message over the WebSocket, guarded by a loading dialog and a
 * timeout. execute first calls run, which registers the action as a listener, shows the dialog and
 * starts the countdown on WAsyncManager's executor. It then asks the manager to connect and send.
 * The listener callbacks defer to the base class, which stops the countdown.
 */
package com.net.wasync.actions;

import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.response.ws.AutoCommonResp;
import com.google.gson.Gson;
import com.net.OkHttpUtils;
import com.net.wasync.WAsyncManager;
import com.fenledor.utils.LogsUtil;

import org.java_websocket.handshake.ServerHandshake;

public class RegisterAsyncAction extends AbstractAsyncAction {

	@Override
	public boolean execute(String newMessage) {
		// run must come first, so the action is already registered as a listener when
		// connectAndSendMessage triggers connection events.
		this.run();
		return WAsyncManager.me().connectAndSendMessage(newMessage);
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		super.onClose(code, reason, remote);
		LogsUtil.println("WS:OnClose:" + code + "/" + reason + "/" + remote);
	}

	@Override
	public void onCountdownTimeout() {
		super.onCountdownTimeout();
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
	}

	@Override
	public void onMessage(String message) {
		super.onMessage(message);
		dismissLoadingDialog();
		if (message != null) {
			Gson gson = OkHttpUtils.buildGson();
			AutoCommonResp autoResp = gson.fromJson(message, AutoCommonResp.class); // 正常返回
			RespHeader header = autoResp.getHeader();
			if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) { // 成功
			}
		}
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
		super.onOpen(handshake);
	}

	@Override
	public void run() {
		super.run();
		showLoadingDialog();
		mTimeoutThread = TimedownThread.newInstance(AbstractAsyncAction.THREAD_MAX_CONTINUE_TIME, this);
		WAsyncManager.me().getWasyncExecutor().execute(mTimeoutThread);
	}
}
