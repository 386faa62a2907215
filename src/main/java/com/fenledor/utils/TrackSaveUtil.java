/*
 * Sends a tracking record for a user action from a worker thread, then reports the device details
 * it used. trackUpdate fills a TrackSaveRequest from its arguments and can resolve province and
 * city by geocoding the last known location through getAddress. It adds the Android ID and OS
 * release and passes the request to OkHttpUtil.trackSave. Finally it posts to the UI thread, where
 * the listener field is read.
 */
package com.fenledor.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.base.dto.request.TrackSaveRequest;
import com.network.OkHttpUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 埋点：点击记录到 /cust/track/save，带省、市、系统版本和设备号
 */
public class TrackSaveUtil {

    /**
     * Optional, and read only when the UI-thread callback runs, so null means no callback.
     */
    private onRequestLocationListener onRequestLocationListener;

    public interface onRequestLocationListener {
        void getLocationDeviceInfo(String province, String city, String osVersion, String uuid);
    }

    public void setOnRequestLocationListener(onRequestLocationListener onRequestLocationListener) {
        this.onRequestLocationListener = onRequestLocationListener;
    }

    /**
     * Runs on a worker thread: with the location permission granted, province and city come from
     * the device's last known location; otherwise they are empty. The listener is called on the
     * UI thread afterwards, so one set right after this call is still reached.
     */
    public void trackUpdate(final Activity activity, final String page, final String type, final String targetId, final String targetType, final boolean isLocation) {
        new Thread() {
            @Override
            public void run() {
                final TrackSaveRequest request = new TrackSaveRequest();
                request.targetType = targetType;
                request.eventType = type;
                request.targetId = targetId;
                request.clickSrc = page;
                // Empty defaults keep province and city non-null when location is off or
                // unresolved.
                request.province = "";
                request.city = "";
                Address address = isLocation ? getAddress(activity) : null;
                if (address != null) {
                    // A missing admin area or locality also becomes empty rather than null.
                    request.province = address.getAdminArea() == null ? "" : address.getAdminArea();
                    request.city = address.getLocality() == null ? "" : address.getLocality();
                }
                // ANDROID_ID serves as the device identifier.
                request.uuid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                request.osVersion = Build.VERSION.RELEASE;
                OkHttpUtil.trackSave(activity, request, null);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onRequestLocationListener != null) {
                            onRequestLocationListener.getLocationDeviceInfo(request.province, request.city, request.osVersion, request.uuid);
                        }
                    }
                });
            }
        }.start();
    }

    @SuppressWarnings("MissingPermission")
    private static Address getAddress(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are tried, in the order returned. The first one with a cached fix
        // is geocoded, and no new fix is requested.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                try {
                    // Asks for at most one address, with names in the Chinese locale.
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    return list == null || list.isEmpty() ? null : list.get(0);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A geocoder failure ends the search with no address, which leaves province
                    // and city empty.
                    return null;
                }
            }
        }
        return null;
    }
}
