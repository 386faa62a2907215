/*
 * Builds and sends OkHttp requests asynchronously. get, post and put each start from
 * buildDefaultHeaders, append any caller headers, build the request, create a client with
 * buildHttpClient and enqueue the call. Each forwards the failure or response to the given
 * Callback and returns the Call to the caller. The default headers come from the token, location
 * and ip cached in CacheManager, falling back to a stored token and to empty strings.
 */
package com.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.fenledor.utils.CommonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HPHttpBuilderIntern {
	
	public static Headers buildDefaultHeaders(Context context){
		Headers.Builder build = new Headers.Builder();
		
		// The in-memory token wins, and the one saved in DBPreferences is read only when the cache
		// has none. With neither, the token header is left out entirely.
		if (!TextUtils.isEmpty(CacheManager.me().getToken())) {
			build.add("token", CacheManager.me().getToken());
		} else if (!TextUtils.isEmpty(DBPreferences.readString(context, "token"))){
			build.add("token", DBPreferences.readString(context, "token"));
		}
		build.add("appId", CommonUtils.getApplicationID());
		build.add("channel", CommonUtils.getFlavorChannel(context));
		build.add("appType", "Android");
		// Unlike token, location and ip are always sent, as empty values when unknown.
		if (!TextUtils.isEmpty(CacheManager.me().getLocation())) {
			build.add("location", CacheManager.me().getLocation());
		} else {
			build.add("location", "");
		}
		if (!TextUtils.isEmpty(CacheManager.me().getIp())) {
			build.add("ip", CacheManager.me().getIp());
		} else {
			build.add("ip", "");
		}
		build.add("appVer","1.0.3");
		
		return build.build();
	}
	
	public static OkHttpClient buildHttpClient(){
		// Each call builds a new client with 120-second connect and read timeouts, so no client is
		// reused across requests.
		return new OkHttpClient()
			    .newBuilder()
				.connectTimeout(120000L, TimeUnit.MILLISECONDS)
				.readTimeout(120000L, TimeUnit.MILLISECONDS)
			    .build();
	}
	
	public static Call get(Context context, String url, Headers headers, final Callback callback){
		Request.Builder builder = new Request.Builder();
		Headers.Builder tempBuild = buildDefaultHeaders(context).newBuilder();
		if (headers != null) {
			// addAll appends rather than replaces, so a caller header that has a default's name
			// gives the request both values.
			tempBuild.addAll(headers);
		}
		Headers build = tempBuild.build();
		builder.headers(build).get().url(url);
		
		Request request = builder.build();
		// 请求加入调度  
		Call call = buildHttpClient().newCall(request);  
		// The wrapper only forwards the callback when it is non-null, so a null callback makes the
		// call run without anyone being notified; the response is then closed here.
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call failedCall, IOException e) {
				if (callback != null) {
					callback.onFailure(failedCall, e);
				}
			}
			
			@Override
			public void onResponse(Call respondedCall, Response response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				} else {
					response.close();
				}
			}
		});
		// The call is returned right after enqueueing; its outcome arrives later on the callback,
		// not as a return value.
		return call;
	}
	
	public static RequestBody objectBodyBuild(Object entity){
		// Serializes the entity with a plain Gson instance and sends it labelled as UTF-8 JSON.
		return RequestBody.create(new Gson().toJson(entity), MediaType.get("application/json;charset=UTF-8"));
	}
	
	public static Call post(Context context, String url, RequestBody body, Headers headers, final Callback callback){
		Request.Builder saveReqBuilder = new Request.Builder();
		Headers.Builder tempBuild = buildDefaultHeaders(context).newBuilder();
		if (headers != null) {
			tempBuild.addAll(headers);
		}
		Headers build = tempBuild.build();
		saveReqBuilder.headers(build).post(body).url(url);
		
		Request request = saveReqBuilder.build();
		// 请求加入调度
		Call call = buildHttpClient().newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call failedCall, IOException e) {
				if (callback != null) {
					callback.onFailure(failedCall, e);
				}
			}
			
			@Override
			public void onResponse(Call respondedCall, Response response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				} else {
					response.close();
				}
			}
		});
		return call;
	}
	
	public static Call put(Context context, String url, RequestBody body, Headers headers, final Callback callback){
		Request.Builder saveReqBuilder = new Request.Builder();
		Headers.Builder tempBuild = buildDefaultHeaders(context).newBuilder();
		if (headers != null) {
			tempBuild.addAll(headers);
		}
		Headers build = tempBuild.build();
		// The body is used exactly as given, and HPHttpBuilder.put passes its RequestBody through
		// unchanged.
		saveReqBuilder.headers(build).put(body).url(url);
		
		Request request = saveReqBuilder.build();
		// 请求加入调度
		Call call = buildHttpClient().newCall(request);
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call failedCall, IOException e) {
				if (callback != null) {
					callback.onFailure(failedCall, e);
				}
			}
			
			@Override
			public void onResponse(Call respondedCall, Response response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				} else {
					response.close();
				}
			}
		});
		return call;
	}
	
	public static RequestBody stringBodyBuild(String body){
		// Sends the string as is, labelled as UTF-8 JSON, with no parsing or validation.
		return RequestBody.create(body, MediaType.get("application/json;charset=UTF-8"));
	}
}
