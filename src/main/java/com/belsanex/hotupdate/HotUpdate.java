/*
 * Static entry points over the HotUpdateManager singleton. onCreate starts the server check,
 * onStartUpdate starts the download, and onStartInstall starts the installer thread. Results reach
 * the listener given to onCreate through UpdateHandler.
 */
package com.belsanex.hotupdate;

import android.app.Activity;

public class HotUpdate {

	public static void onCreate(Activity activity, String checkUrl, HotUpdateListener outHotupdateListener) {
		HotUpdateManager.getInstance().init(activity,checkUrl,outHotupdateListener);
	}

	/**
	 * Like the other onCreate, but the check request also carries a userid field when userId is
	 * not empty.
	 */
	public static void onCreate(Activity activity, String checkUrl,String userId, HotUpdateListener outHotupdateListener) {
		HotUpdateManager.getInstance().init(activity,checkUrl,userId,outHotupdateListener);
	}

	public static void onStartUpdate(){
		HotUpdateManager.getInstance().startUpdate();
	}
	
	public static void onStartInstall(){
		HotUpdateManager.getInstance().startInstallThread();
	}
}
