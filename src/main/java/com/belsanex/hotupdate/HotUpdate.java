package com.belsanex.hotupdate;

import android.app.Activity;

public class HotUpdate {

	public static void onCreate(Activity activity, String APPKEY, HotUpdateListener outHotupdateListener) {
		HotUpdateManager.getInstance().init(activity,APPKEY,outHotupdateListener);
	}

	public static void onCreate(Activity activity, String APPKEY,String UCAppID, HotUpdateListener outHotupdateListener) {
		HotUpdateManager.getInstance().init(activity,APPKEY,UCAppID,outHotupdateListener);
	}

	public static void onStartUpdate(){
		HotUpdateManager.getInstance().startUpdate();
	}
	
	public static void onStartInstall(){
		HotUpdateManager.getInstance().startInstallThread();
	}
}
