/*
 * Sends one tracking event per onEvent call as a fire-and-forget HTTP POST. The body is filled
 * from the cached user id, the app id and channel string, and the event id. It is wrapped with a
 * standard request header, and both the response and any error are ignored.
 */
package com.net.workers;

import com.FenleDorApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.request.TrackerUploadReq;
import com.bean.request.reqbody.TrackerUploadReqBody;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.fenledor.utils.CommonUtils;

public class TrackerUploadWorker {

	public static void onEvent(final String eventId) {
		String userId = CacheManager.me().getUserId();
		String channelId = CommonUtils.getAppIdAndChannel();
		Long userIdLong = null;
		if (userId != null) {
			try {
				// A missing or non-numeric user id leaves userIdLong null, so the event is still
				// sent, just without a user.
				userIdLong = Long.parseLong(userId);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		TrackerUploadReqBody body = new TrackerUploadReqBody();
		body.appClient = "0";
		body.appId = channelId;
		body.channelId = null;
		body.eventId = eventId;
		body.userId = userIdLong;
		TrackerUploadReq req = new TrackerUploadReq();
		req.body = body;
		req.setHeader(OkHttpUtils.buildReqHeader());
		OkHttpUtils.doHttpPostTrackerUploadRequest(FenleDorApplication.Context, req, new Response.Listener() {

			@Override
			public void onResponse(Object response) {
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
