/*
 * Sets its own static instance before running BaseApp.onCreate, which sets the parent's, so both
 * getters return this object.
 */
package com.peltania.peltania;

public final class BaseApp_ extends BaseApp {
	private static BaseApp instance;

	public static BaseApp getApplicationInstance() {
	    return instance;
	}

	private void initAppDependencies() {

	}

	@Override
	public void onCreate() {
	    instance = this;
	    initAppDependencies();
	    super.onCreate();
	}
}
