/*
 * Builds and sends the app's JSON requests to the server host given by ECHost. Each endpoint
 * method sets or overwrites header fields such as the service code, serializes the request with
 * buildGson, builds the URL with Uri.Builder and passes it to a transport method. Most calls go
 * through OkHttpRequestTask on the shared executor, which delivers results through uihandler.
 * postQucik instead opens an HttpURLConnection on a new thread and calls back on that thread. The
 * cached login in CacheManager supplies the token header, so calls made before login carry no
 * token, and errors from every transport reach callers as a VolleyError.
 */
package com.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.ECHost;
import com.FenleDorApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bean.base.ReqHeader;
import com.bean.base.ReqMsgHeader;
import com.bean.entity.AuthenticationRequest;
import com.bean.entity.Feedback;
import com.bean.request.AnalysisRequest;
import com.bean.request.AppStartUpInfoReq;
import com.bean.request.BandMobileReq;
import com.bean.request.CheckSendSMSReq;
import com.bean.request.FeedbackReq;
import com.bean.request.LoginReq;
import com.bean.request.LogoutReq;
import com.bean.request.PasswdResetReq;
import com.bean.request.QueryByAppIDReq;
import com.bean.request.RegistrationReq;
import com.bean.request.SmsVcReq;
import com.bean.request.TrackerUploadReq;
import com.bean.request.ValidateCaptchaReq;
import com.bean.request.VerifyCodeLoginReq;
import com.bean.request.reqbody.LoginReqBody;
import com.bean.request.reqbody.LogoutReqBody;
import com.bean.request.reqbody.PasswdResetReqBody;
import com.bean.request.reqbody.RegistrationReqBody;
import com.bean.response.respbody.LoginRespBody;
import com.bean.util.GsonBuilderUtils;
import com.bean.util.NotNull;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.DateUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {

	public final static String LOCAL_HANDLE_ERROR = "LOCAL_HANDLE_ERROR";

	/**
	 * Header name under which buildTokenHeaders and postQucik send the cached auth token.
	 */
	public final static String HEADER_SECURITY_TOKEN = "X-AuthToken";

	/**
	 * Created lazily by getRequestQueue and then kept for the life of the process.
	 */
	public static RequestQueue requestQueue;

	/**
	 * Runs OkHttpRequestTask instances. Each task only enqueues its call, so the pool's threads
	 * are freed quickly and idle ones are reused.
	 */
	static ExecutorService executorService = Executors.newCachedThreadPool();
	/**
	 * Created during class initialization, so it is bound to the looper of the thread that first
	 * uses OkHttpUtils. Every OkHttpRequestTask callback is posted here.
	 */
	static Handler uihandler = new Handler();

	/**
	 * Volley retry policy of 15000 ms per attempt with one retry. The backoff multiplier of 1
	 * means the retry keeps the same 15000 ms timeout.
	 */
	private static DefaultRetryPolicy buildDefaultRetryPolicy() {
		int retry_time_out = 15000;
		int retry_num = 1;
		DefaultRetryPolicy dp = new DefaultRetryPolicy(retry_time_out, retry_num, 1f);
		return dp;
	}

	/**
	 * Each call builds a new Gson from the builder that GsonBuilderUtils supplies. serializeNulls
	 * writes null fields into request bodies as JSON null instead of leaving them out.
	 */
	public static Gson buildGson() {
		GsonBuilder gb = GsonBuilderUtils.gsonBuilderWithBase64EncodedByteArrays();
		gb.serializeNulls();
		Gson gson = gb.create();
		return gson;
	}

	/**
	 * Returns a fresh header on each call. The date and time come from DateUtils in yyyyMMdd and
	 * HHmmss form, and the request id is a new random UUID, so each request gets its own id. The
	 * service code set here is a default that most endpoint methods overwrite.
	 */
	public static ReqHeader buildReqHeader() {
		ReqHeader header = new ReqHeader();
		header.setInputCharset("UTF-8");
		header.setRequestDate(DateUtils.getCalendar("yyyyMMdd"));
		header.setRequestTime(DateUtils.getCalendar("HHmmss"));
		header.setRequestId(UUID.randomUUID().toString());
		header.setChannel("MAIN_DEFAULT");
		header.setDeviceInfo(CommonUtils.getDeviceInfo());
		header.setService("100001");
		return header;
	}

	/**
	 * Values are read from CacheManager at call time; appId and appType are left as empty strings.
	 */
	public static ReqMsgHeader buildReqMsgHeader() {
		ReqMsgHeader header = new ReqMsgHeader();
		header.setAppId("");
		header.setAppType("");
		header.setIp(CacheManager.me().getIp());
		header.setLocation(CacheManager.me().getLocation());
		header.setToken(CacheManager.me().getToken());
		return header;
	}

	/**
	 * Returns a new map on each call. It holds the auth token only while CacheManager has a login
	 * response and is empty otherwise, so requests sent before login go out without the token
	 * header.
	 */
	private static HashMap<String, String> buildTokenHeaders() {
		HashMap<String, String> headers = new HashMap<>();
		LoginRespBody loginRespBody = CacheManager.me().getLoginRespBody();
		if (loginRespBody != null) {
			headers.put(HEADER_SECURITY_TOKEN, loginRespBody.getAuthToken());
		}
		return headers;
	}

	/**
	 * Overwrites the service code on the caller's header, so req must already carry a header, for
	 * example one from buildReqHeader. The request goes through postQucik, so the listener gets
	 * the raw response String on a background thread.
	 */
	public static void doCheckSendSms(Context context, CheckSendSMSReq req,
			Response.Listener listener, Response.ErrorListener errorListener) {
		ReqHeader header = req.getHeader();
		header.setService("710001");

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/verify/imageCode/status");

		postQucik(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Logs out on a best-effort basis and does nothing unless a user is logged in and a mobile
	 * number is cached. The token goes in the body and, through postHttp, in the header as well.
	 * The server's reply and any error are ignored.
	 */
	public static void doHttpGetLogout(Context context) {
		if (CacheManager.me().isNotLogin())
			return;
		String mobNo = CacheManager.me().getMobNo();
		if (mobNo == null)
			return;

		LogoutReq logoutReq = new LogoutReq();
		logoutReq.setHeader(OkHttpUtils.buildReqHeader());
		logoutReq.getHeader().setService("100002");
		LogoutReqBody logoutReqBody = new LogoutReqBody();
		logoutReqBody.setUserId(CacheManager.me().getUserId());
		logoutReqBody.setAuthToken(buildTokenHeaders().get(HEADER_SECURITY_TOKEN));
		logoutReq.setBody(logoutReqBody);

		Gson gson = buildGson();
		String postBody = gson.toJson(logoutReq);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		String api = "logout";
		builder.appendEncodedPath(api);
		builder.appendQueryParameter("username", mobNo);

		postHttp(context, builder.build().toString(), postBody, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject respBody) {

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * The whole request JSON travels as the single query parameter param. appendQueryParameter
	 * percent-encodes it, so braces and quotes arrive encoded. The listener receives the raw body
	 * String.
	 */
	public static void doHttpGetUpgradeAndAdvertisements(Context context,
			AppStartUpInfoReq reqObj, Response.Listener<String> listener,
														 Response.ErrorListener errorListener) {
		ReqHeader header = reqObj.getHeader();
		header.setService("B00001");

		Gson gson = buildGson();
		String postBody = gson.toJson(reqObj);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/app/startup");
		builder.appendQueryParameter("param", postBody);

		get(context, builder.build().toString(), listener, errorListener);
	}

	/**
	 * userId is placed in the path without encoding, so it must not contain characters that need
	 * escaping. A null id becomes the literal segment null through String.format.
	 */
	public static void doHttpGetUserIntegrity(Context context, String userId,
			Response.Listener listener, Response.ErrorListener errorListener) {
		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath(String.format("api/users/%s/integrity", userId));

		get(context, builder.build().toString(), listener, errorListener);
	}

	/**
	 * Posted as given; the header's service code is not touched here.
	 */
	public static void doHttpPostBandMobile(Context context, BandMobileReq req,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/band/mobile");

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Fills in the feedback identity from the cache, replacing anything the caller set. It uses
	 * the logged-in user id or else a fixed placeholder id, and the cached mobile number or else
	 * Anonymous. req must carry both a header and a body.
	 */
	public static void doHttpPostFeedback(Context context, FeedbackReq req,
			Response.Listener listener, Response.ErrorListener errorListener) {
		ReqHeader header = req.getHeader();
		header.setService("500001");

		Feedback feedback = req.getBody();
		feedback.setUserId(CacheManager.me().getLoginRespBody() == null ? null : CacheManager.me()
				.getLoginRespBody().getUserId());
		if (null == feedback.getUserId() ) {
			feedback.setUserId("99999999999");
		}

		feedback.setUserName(CacheManager.me().getMobNo());
		if (null == feedback.getUserName()) {
			feedback.setUserName("Anonymous");
		}

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/feedback");

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Builds the login request itself from authenticationReq. The body carries the output of
	 * CommonUtils.encryptPwd, keyed by the mobile number, instead of the typed password. The
	 * number is also sent as the username query parameter.
	 */
	public static void doHttpPostLogin(Context context,
									   AuthenticationRequest authenticationReq,
			Response.Listener listener, Response.ErrorListener errorListener) {
		LoginReq loginReq = new LoginReq();
		loginReq.setHeader(OkHttpUtils.buildReqHeader());
		loginReq.getHeader().setService("100001");
		LoginReqBody loginReqBody = new LoginReqBody();
		String mobNo = authenticationReq.getUsername();
		String encPwd = CommonUtils.encryptPwd(authenticationReq.getPassword(), mobNo);
		loginReqBody.setMobNo(mobNo);
		loginReqBody.setUserPasswd(encPwd);
		loginReq.setBody(loginReqBody);

		Gson gson = buildGson();
		String postBody = gson.toJson(loginReq);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());

        builder.appendEncodedPath("login");
        builder.appendQueryParameter("username", mobNo);

		post(context, builder.build().toString(), postBody, listener, errorListener);
	}

	/**
	 * from and openID become the path segments auth/{from}/{openID} without encoding. The request
	 * is posted with its header unchanged.
	 */
	public static void doHttpPostQueryByOpenID(Context context, String openID, String from,
			QueryByAppIDReq req, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath(String.format("auth/%s/%s", from, openID));

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Replaces the password in the caller's body with encryptPwd's output, in place. Passing the
	 * same req object a second time would run encryptPwd over the already transformed value.
	 */
	public static void doHttpPostRegister(Context context, RegistrationReq req,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		RegistrationReqBody reqBody = req.getBody();
		reqBody.setUserPasswd(CommonUtils.encryptPwd(reqBody.getUserPasswd(), reqBody.getMobNo()));

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("register");

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Transforms both the current and the new password with encryptPwd, keyed by the mobile
	 * number, in place on the caller's body. The same number also forms the path
	 * auth/m/{mobNo}/password.
	 */
	public static void doHttpPostResetPwd(Context context, PasswdResetReq req,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		PasswdResetReqBody reqBody = req.getBody();
		reqBody.setUserPasswd(CommonUtils.encryptPwd(reqBody.getUserPasswd(), reqBody.getMobNo()));
		reqBody.setNewPasswd(CommonUtils.encryptPwd(reqBody.getNewPasswd(), reqBody.getMobNo()));
		req.setBody(reqBody);
		ReqHeader header = req.getHeader();
		header.setService("100003");

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath(String.format("auth/m/%s/password",reqBody.getMobNo()));

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Posts the tracker payload as given, without setting a service code.
	 */
	public static void doHttpPostTrackerUploadRequest(Context context,
			TrackerUploadReq trackerUploadReq,
			Response.Listener listener,
			Response.ErrorListener errorListener) {

		Gson gson = buildGson();
		String postBody = gson.toJson(trackerUploadReq);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("/api/data/upload");
		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	// 包含了处理返回json出错在内
	public static void doHttpPostVerfiyCode(Context context, SmsVcReq req,
											String reqType,
			Response.Listener listener,
			Response.ErrorListener errorListener) {

		// The service code is set before serialization, so it is part of the posted JSON. reqType
		// selects the final path segment in api/sms/vc/{reqType}.
		ReqHeader header = req.getHeader();
		header.setService("710001");

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath(String.format("api/sms/vc/%s", reqType));

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Uses the same transport as doCheckSendSms: postQucik, with the raw String result delivered
	 * on a background thread.
	 */
	public static void doHttpValidateCaptcha(Context context,
			ValidateCaptchaReq req, Response.Listener listener,
			Response.ErrorListener errorListener) {

		ReqHeader header = req.getHeader();
		header.setService("710001");

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/verify/imageCode");

		postQucik(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * verifyCodeLoginReq must carry a header. The response arrives as a JSONObject through post.
	 */
	public static void doVerifyCodeLogin(Context context,
			VerifyCodeLoginReq verifyCodeLoginReq,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {

		ReqHeader header = verifyCodeLoginReq.getHeader();
		header.setService("100000");

		Gson gson = buildGson();
		String postBody = gson.toJson(verifyCodeLoginReq);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		builder.appendEncodedPath("api/verifyCode/login");

		post(context, builder.build().toString(), postBody, listener,
				errorListener);
	}

	/**
	 * Appends a tag in brackets: the HTTP status when a network response exists, otherwise SE or
	 * RP. For example, "Login failed" with a 500 response gives "Login failed[500]", and a null
	 * error gives "Login failed[SE]". Errors created from exceptions in this class carry no
	 * network response, so they give RP.
	 */
	public static String formatServeError(String msg, VolleyError error) {
		return String.format("%s[%s]", msg, error == null ? "SE"
				: (error.networkResponse == null ? "RP" : error.networkResponse.statusCode + ""));
	}

	public static void get(Context context, String url,
						   Response.Listener<String> listener, Response.ErrorListener errorListener) {
		OkHttpUtils.getHttp(context, url, listener, errorListener);
	}

	/**
	 * Builds a GET with the token headers. headers() replaces every header already on the builder,
	 * so Content-Type must be added after it or it would be lost. OkHttpRequestTask then runs the
	 * request and the listener gets the body as a String.
	 */
	public static void getHttp(Context context, String url,
							   Response.Listener<String> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> headers = buildTokenHeaders();
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.url(url).headers(Headers.of(headers))
				.addHeader("Content-Type", "application/json; charset=utf-8")
				.build();
		getHttp(reqBuilder.build(), listener, errorListener);
	}

	/**
	 * Creates the Volley queue once from the application context held by FenleDorApplication and
	 * returns that same queue afterwards. Returns null while that context is not yet set.
	 */
	public static RequestQueue getRequestQueue(Context context) {
		Context appContext = FenleDorApplication.Context;
		RequestQueue res = null;
		if (appContext == null)
			return null;
		else {
			if (requestQueue == null)
				requestQueue = Volley.newRequestQueue(appContext);
			res = requestQueue;
		}
		return res;
	}

	/**
	 * Posts a JSON body and passes the listener a JSONObject parsed from the response. A response
	 * that is not a JSON object goes to errorListener instead.
	 */
	public static void post(Context context, String url,
			String jsonPostBody, Response.Listener<JSONObject> listener,
							Response.ErrorListener errorListener) {
		OkHttpUtils.postHttp(context, url, jsonPostBody, listener,
				errorListener);
	}

	/**
	 * The body's media type supplies the Content-Type, so the later headers() call, which replaces
	 * the header set, does not drop it.
	 */
	private static void postHttp(Context context, String url, String jsonPostBody,
								 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		HashMap<String, String> headers = buildTokenHeaders();
		Request.Builder reqBuilder = new Request.Builder();
		RequestBody body = RequestBody.create(jsonPostBody, MediaType.parse("application/json; charset=utf-8"));
		reqBuilder.url(url).method("POST", body).headers(Headers.of(headers));
		postHttp(reqBuilder.build(), listener, errorListener);
	}

	/**
	 * Runs one POST on a new thread per call using HttpURLConnection, with a 15 s connect timeout
	 * and a 30 s read timeout. Both listeners are called on that thread rather than through
	 * uihandler, so any UI work in them must be posted by the caller. A status of 400 or more
	 * makes getInputStream throw, so that case reaches errorListener as a VolleyError with no
	 * network response.
	 */
	public static void postQucik(final Context context, final String url,
			final String postData,
			final Response.Listener listener,
			final Response.ErrorListener errorListener) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					Map<String, String> headers = OkHttpUtils.buildTokenHeaders();
					URL httpUrl = new URL(url);
					conn = (HttpURLConnection) httpUrl.openConnection();
					/* 允许Input、Output */
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);

					/* 设定传送的method=POST */
					conn.setRequestMethod("POST");

					//header
					conn.setRequestProperty(HEADER_SECURITY_TOKEN,
							headers.get(HEADER_SECURITY_TOKEN));
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestProperty("Accept", "*/*");

					conn.connect();
					OutputStream out = conn.getOutputStream();
					// The body is encoded as UTF-8 bytes before writing.
					byte[] bypes = postData.getBytes("utf-8");
					out.write(bypes);
					out.flush();
					out.close();

					InputStream in = conn.getInputStream();
					BufferedInputStream bis = new BufferedInputStream(in);
					byte[] buf = new byte[1024];
					int len = 0;
					StringBuffer respData = new StringBuffer("");
					while ((len = bis.read(buf)) != -1) {
						respData.append(new String(buf, 0, len));
					}

					if (listener != null) {
						listener.onResponse(respData.toString());
					}
				} catch (Exception e) {
					if (errorListener != null) {
						errorListener.onErrorResponse(new VolleyError(e));
					}
				} finally {
					// Errors from disconnect are swallowed so they cannot replace the outcome
					// already reported.
					if (conn != null) {
						try {
							conn.disconnect();
						} catch (Exception e) {
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Sends a GET built without token headers and ignores both the response and any error.
	 */
	public static void testOKHttpGet() {
		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.url("https://www.baidu.com").build();
		getHttp(reqBuilder.build(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * Follows the same flow as the other JSON posts: the service code is set on the caller's
	 * header, and the request is posted to lone_counter with the JSONObject-parsing listener.
	 */
	public static void uploadAnalysisInfo(Context context, AnalysisRequest req, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		ReqHeader header = req.getHeader();
		header.setService("100005");

		Gson gson = buildGson();
		String postBody = gson.toJson(req);

		Uri.Builder builder = new Uri.Builder();
		builder.encodedPath(ECHost.getHost());
		String api = "lone_counter";
		builder.appendEncodedPath(api);

		post(context, builder.build().toString(), postBody, listener, errorListener);
	}



	/**
	 * Variant with no body argument: posts an empty JSON object and gives the listener the raw
	 * response String without JSON parsing.
	 */
	public static void post(Context context, String url, final Response.Listener<String> listener,
							Response.ErrorListener errorListener) {
		OkHttpUtils.postHttp(context, url, listener, errorListener);
	}

	/**
	 * Hands the request to the executor; the task reports its result through uihandler.
	 */
	private static void getHttp(
			Request request,
			Response.Listener listener, Response.ErrorListener errorListener) {
		executorService.execute(new OkHttpRequestTask(request, listener, errorListener));
	}

	/**
	 * The body is the literal {}, so the POST still carries a JSON object, and Content-Type comes
	 * from the body's media type.
	 */
	public static void postHttp(Context context, String url, final Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		HashMap<String, String> headers = buildTokenHeaders();
		Request.Builder reqBuilder = new Request.Builder();
		RequestBody body = RequestBody.create("{}", MediaType.parse("application/json; charset=utf-8"));
		reqBuilder.url(url).post(body).headers(Headers.of(headers));
		executorService.execute(new OkHttpRequestTask(reqBuilder.build(), listener, errorListener));
	}

	/**
	 * Wraps listener so the String from OkHttpRequestTask is parsed into a JSONObject before
	 * delivery. For example, {"code":0} reaches listener as a JSONObject. An empty string or a
	 * JSON array makes new JSONObject throw JSONException, and that error goes to errorListener
	 * instead. Runs on the uihandler thread like the task's other callbacks.
	 */
	private static void postHttp(
			Request request,
			final Response.Listener listener, final Response.ErrorListener errorListener) {
		executorService.execute(new OkHttpRequestTask(request, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject ret;
				try {
					ret = new JSONObject(response);
					if (listener != null) {
						listener.onResponse(ret);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (errorListener != null) {
						errorListener.onErrorResponse(new VolleyError(e));
					}
				}
			}
		}, errorListener));
	}

	/**
	 * Executes one OkHttp request. run builds a new client each time from the current timeout
	 * fields, so the setters only take effect if called before run. call.enqueue then performs the
	 * request on OkHttp's own threads, and every outcome is posted to uihandler. A reply with any
	 * HTTP status, including 404 or 500, counts as a response and its body goes to listener.
	 */
	static class OkHttpRequestTask implements Runnable {

		Request request;
		Response.Listener<String> listener;
		Response.ErrorListener errorListener;
		long connectTimeout = 30000;   //  30 seconds
		long readTimeout = 30000;     //  30 seconds
		public OkHttpRequestTask(Request request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super();
			this.request = request;
			this.listener = listener;
			this.errorListener = errorListener;
		}



		@Override
		public void run() {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
			builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);

			OkHttpClient okHttpClient = builder.build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(new Callback() {

				@Override
				public void onFailure(@NotNull Call call, @NotNull final IOException e) {
					// If uihandler is null the failure is dropped and no callback runs.
					Handler handler = uihandler;
					if (handler == null)
						return;
					uihandler.post(new Runnable() {
						@Override
						public void run() {
							if (errorListener != null)
								errorListener.onErrorResponse(new VolleyError(e));
						}
					});
				}

				@Override
				public void onResponse(@NotNull Call call, @NotNull okhttp3.Response response) {
					if (uihandler == null)
						return;
					try {
						// string() reads the whole body and closes it. This happens on the OkHttp
						// thread, so the UI thread only receives the finished String.
						final String result = response.body().string();
						uihandler.post(new Runnable() {
							@Override
							public void run() {
								if (listener != null)
									listener.onResponse(result);
							}
						});
					} catch (final IOException e) {
						e.printStackTrace();
						uihandler.post(new Runnable() {
							@Override
							public void run() {
								if (errorListener != null)
									errorListener.onErrorResponse(new VolleyError(e));
							}
						});
					}
				}
			});
		}

		/**
		 * Only affects a task that has not yet run, because run reads this field when it builds
		 * the client.
		 */
		public void setConnectTimeoutMillis(long timeoutMillis){
			connectTimeout = timeoutMillis;
		}

		public void setReadTimeoutMillis(long timeoutMillis){
			readTimeout = timeoutMillis;
		}

	}
}
