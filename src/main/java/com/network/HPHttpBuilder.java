/*
 * Public entry points for HTTP calls that report through a DtoCallback. get, post and put delegate
 * the transport to HPHttpBuilderIntern and wrap the caller's DtoCallback in an OkHttp Callback
 * from buildCallback. That wrapper reads the body, parses it as a DtoBean with Gson, and calls
 * back with true only when code is "0" and status is "1". Other outcomes come back as false: a
 * network failure with a DtoNetworkException, a different code with the DtoBean, and any exception
 * during handling with a DtoResponseException.
 */
package com.network;

import android.content.Context;

import com.base.dto.DtoBean;
import com.base.dto.DtoCallback;
import com.base.dto.DtoException;
import com.base.dto.DtoNetworkException;
import com.base.dto.DtoResponseException;
import com.base.dto.DtoUtil;
import com.base.dto.EntityNetworkError;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HPHttpBuilder {
	
	private static Callback buildCallback(final DtoCallback callback){
		return new Callback() {
			
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null) {
					DtoException dtoException = new DtoNetworkException();
					dtoException.setException(e);
					callback.onResponse(false, dtoException);
				}
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {				
				String url = response.request().url().toString();
				// The body is read into a string before close() is called, because it cannot be read
				// after the response is closed.
				String bodyStr = response.body().string();
				
				response.close();
				System.out.println("onResponse---" + url + "," + bodyStr);
				try {
					Gson gson = new Gson();
					DtoBean dtoRespObj = gson.fromJson(bodyStr, DtoBean.class);
					
					if (dtoRespObj != null && "0".equals(dtoRespObj.getCode())
							&& "1".equals(dtoRespObj.getStatus())) {
						if (callback != null) {
							callback.onResponse(true, dtoRespObj);
						}
					} else {
						// A null code means the body did not follow the DtoBean shape, so it is
						// reparsed as EntityNetworkError. When that has a status, its status,
						// error text and object are copied in, so the caller still gets a code and
						// a message; for example, status 404 becomes code "404".
						if (dtoRespObj.getCode() == null) {
							
							// 就是说 没有被自定义，尝试生成模拟dto并获取
							EntityNetworkError netExp = gson.fromJson(bodyStr, EntityNetworkError.class);
							if ( netExp.status != null ) {
								dtoRespObj.setCode("" + netExp.status);
								dtoRespObj.setMessage(netExp.error);
								dtoRespObj.setData(netExp);
							}
							else {
								dtoRespObj.setMessage("数据格式异常");								
							}
						}
						
						if (callback != null) {
							callback.onResponse(false, dtoRespObj);
						}
					}
				} catch (Exception e) {
					if (callback != null) {
						DtoException dtoException = new DtoResponseException();
						dtoException.setResponse(response);
						dtoException.setException(e);
						callback.onResponse(false, dtoException);
					}
				}
			}
		};
	}
	
	static Headers buildDefaultHeaders(Context context){
		return HPHttpBuilderIntern.buildDefaultHeaders(context);
	}

	static OkHttpClient buildHttpClient(){
		return HPHttpBuilderIntern.buildHttpClient();
	}
	
	public static Call get(Context context, String url, Headers headers, DtoCallback callback){
		return HPHttpBuilderIntern.get(context, url, headers, buildCallback(callback));
	}

	static RequestBody objectBodyBuild(Object entity){
		return HPHttpBuilderIntern.objectBodyBuild(entity);
	}
	
	/**
	 * Returns only the sign header. post does not add it itself, so it reaches a request only
	 * through the headers argument.
	 */
	static Headers objectSignBuild(Object entity){
		String sign = DtoUtil.sign(entity);
		
		return new Headers.Builder()
				.add("sign", sign)
				.build();
	}
	
	public static Call post(Context context, String url, Object entity, Headers headers, DtoCallback callback){
		// A null entity is passed on as a null body rather than serialized to the JSON text
		// "null".
		return HPHttpBuilderIntern.post(context, url, entity == null ? null : objectBodyBuild(entity), headers, buildCallback(callback));
	}
	
	public static Call put(Context context, String url, RequestBody body, Headers headers, DtoCallback callback){
		return HPHttpBuilderIntern.put(context, url, body, headers, buildCallback(callback));
	}
	
	static RequestBody stringBodyBuild(String body){
		return HPHttpBuilderIntern.stringBodyBuild(body);
	}
	
}
