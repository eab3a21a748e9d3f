package com;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// Package and service lists of the running application, for callers that hold no Context.
public class Stack {

	public static List<PackageInfo> getInstalledPackages() {
		return ActivityThread.currentApplication().getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
	}

	public static List getRunningServices() {
		ActivityManager am = (ActivityManager) ActivityThread.currentApplication().getSystemService(Context.ACTIVITY_SERVICE);
		return new ArrayList<ActivityManager.RunningServiceInfo>(am.getRunningServices(Integer.MAX_VALUE));
	}
}
