// Stand-in for the AppsFlyer analytics SDK (com.appsflyer): nothing is sent; each call is logged.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static final String TAG = "AppsFlyerLib";
	private static final AppsFlyerLib sInstance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return sInstance;
	}

	public void init() {
		Log.d(TAG, "init");
	}

	public void start(Context context) {
		Log.d(TAG, "start " + context);
	}

	public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.d(TAG, "logEvent " + eventName + " " + eventValues);
	}
}
