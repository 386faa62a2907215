package com;

import android.app.Application;

import com.dalvolor.BDLocation;
import com.fenledor.service.LocationService;

/**
 * The application; Context holds the running instance from onCreate on, for code that has no
 * context of its own.
 */
public class FenleDorApplication extends Application {

    /**
     * Public, static and set in onCreate. It is never cleared, and it is null before onCreate
     * runs.
     */
    public static FenleDorApplication Context;

    private LocationService locationService;

    /**
     * Last location result; LocationService delivers none, so it stays null.
     */
    private BDLocation locationResult;

    @Override
    public void onCreate() {
        super.onCreate();
        Context = this;
    }

    /**
     * Creates the location service on first use and starts it.
     */
    public void startTrackLbs() {
        // Reuses one service across calls, but start runs again on every call.
        if (locationService == null) {
            locationService = new LocationService(this);
        }
        locationService.start();
    }

    public boolean isNullLocationService() {
        return locationService == null;
    }

    public BDLocation getLocationResult() {
        return locationResult;
    }
}
