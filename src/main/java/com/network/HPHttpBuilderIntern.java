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
import okhttp3.o;
import okhttp3.q;
import okhttp3.r;
import okhttp3.t;
import okhttp3.u;
import okhttp3.v;

public class HPHttpBuilderIntern {
	
	/**
	 * The token in memory takes precedence over the one stored in preferences; if both are empty,
	 * no token header is sent at all.
	 */
	public static o buildDefaultHeaders(Context context){
		o.a_2 build = new o.a_2();
		
		if (!TextUtils.isEmpty(CacheManager.me().getToken())) {
			build.a("token", CacheManager.me().getToken());
		} else if (!TextUtils.isEmpty(DBPreferences.readString(context, "token"))){
			build.a("token", DBPreferences.readString(context, "token"));
		}
		build.a("appId", CommonUtils.getApplicationID());
		build.a("channel", CommonUtils.getFlavorChannel(context));
		build.a("appType", "Android");
		// location and ip are always present and are sent as empty strings when they are unknown.
		if (!TextUtils.isEmpty(CacheManager.me().getLocation())) {
			build.a("location", CacheManager.me().getLocation());
		} else {
			build.a("location", "");
		}
		if (!TextUtils.isEmpty(CacheManager.me().getIp())) {
			build.a("ip", CacheManager.me().getIp());
		} else {
			build.a("ip", "");
		}
		build.a("appVer","1.0.3");
		
		return build.e();
	}
	
	/**
	 * A new client is built for each request, so connection pools are not shared between calls;
	 * both timeouts are 120000 ms, that is 120 seconds.
	 */
	public static r buildHttpClient(){
		return new r()
			    .w()
				.b(120000L, TimeUnit.MILLISECONDS)
				.J(120000L, TimeUnit.MILLISECONDS)
			    .a();
	}
	
	public static Call get(Context context, String url, o headers, final Callback callback){
		t.a_2 builder = new t.a_2();
		// Default headers are built first and caller headers are added after them.
		o.a_2 tempBuild = buildDefaultHeaders(context).c();
		if (headers != null) {
			tempBuild.b(headers);
		}
		o build = tempBuild.e();
		builder.d(build).b().i(url);
		
		t request = builder.a();
		// 请求加入调度  
		Call call = buildHttpClient().newCall(request);  
		// The wrapper only forwards the callback when it is non-null, so a null callback makes the
		// call run without anyone being notified.
		call.enqueue(new Callback() {
			
			@Override
			public void onFailure(Call failedCall, IOException e) {
				if (callback != null) {
					callback.onFailure(failedCall, e);
				}
			}
			
			@Override
			public void onResponse(Call respondedCall, v response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				}
			}
		});
		return call;
	}
	
	public static u objectBodyBuild(Object entity){
		// The entity is serialized with a plain Gson, not with the configured Gson from
		// OkHttpUtils.
		return u.c(new Gson().toJson(entity), q.f("application/json;charset=UTF-8"));
	}
	
	public static Call post(Context context, String url, u body, o headers, final Callback callback){
		t.a_2 saveReqBuilder = new t.a_2();
		o.a_2 tempBuild = buildDefaultHeaders(context).c();
		if (headers != null) {
			tempBuild.b(headers);
		}
		o build = tempBuild.e();
		saveReqBuilder.d(build).f(body).i(url);
		
		t request = saveReqBuilder.a();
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
			public void onResponse(Call respondedCall, v response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				}
			}
		});
		return call;
	}
	
	public static Call put(Context context, String url, u body, o headers, final Callback callback){
		t.a_2 saveReqBuilder = new t.a_2();
		o.a_2 tempBuild = buildDefaultHeaders(context).c();
		if (headers != null) {
			tempBuild.b(headers);
		}
		o build = tempBuild.e();
		saveReqBuilder.d(build).g(body).i(url);
		
		t request = saveReqBuilder.a();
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
			public void onResponse(Call respondedCall, v response) throws IOException {
				if (callback != null) {
					callback.onResponse(respondedCall, response);
				}
			}
		});
		return call;
	}
	
	public static u stringBodyBuild(String body){
		return u.c(body, q.f("application/json;charset=UTF-8"));
	}
}
