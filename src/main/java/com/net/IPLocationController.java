package com.net;

import com.bean.entity.EntityIpLocation;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Looks up the device's public IP and its location.
 */
public class IPLocationController {

    /**
     * Not final, so it can be pointed elsewhere before a request.
     */
    public static String IP_LOCATION_URL = "http://ip-api.com/json/?lang=zh-CN";

    public interface IControllerDelegate {
        void onResult(EntityIpLocation location);
    }

    /**
     * GETs IP_LOCATION_URL and hands the parsed body to the delegate on OkHttp's thread. A failed
     * request or an unreadable body hands over EntityIpLocation.buildDefault(), so the delegate
     * always gets a location.
     */
    public static void requestIPLocaion(final IControllerDelegate delegate) {
        Request request = new Request.Builder().url(IP_LOCATION_URL).build();
        // The callbacks run on OkHttp's own thread, so the delegate has to move any UI work to the
        // main thread itself.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delegate.onResult(EntityIpLocation.buildDefault());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                EntityIpLocation location = null;
                try {
                    // Any status code is parsed, not just 2xx. string() reads the whole body and
                    // closes it. An empty body makes Gson return null, which falls through to the
                    // default below.
                    location = new Gson().fromJson(response.body().string(), EntityIpLocation.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                delegate.onResult(location != null ? location : EntityIpLocation.buildDefault());
            }
        });
    }
}
