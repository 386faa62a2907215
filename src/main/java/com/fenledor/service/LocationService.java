/*
 * Holds a lock that the constructor and start() synchronize on.
 */
package com.fenledor.service;

import android.content.Context;

public class LocationService {
	private Object objLock = new Object(); 
	public LocationService(Context context) {
		synchronized (objLock) {

		}
	}
	
	public void start() {
		synchronized (objLock) {
			
		}
	}
}
