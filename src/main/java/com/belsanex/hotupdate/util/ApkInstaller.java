/*
 * Starts the system package installer for an apk file, either directly through install or on its
 * own thread, which takes the activity and path from HotUpdateManager.
 */
package com.belsanex.hotupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belsanex.hotupdate.HotUpdateManager;

import java.io.File;

public class ApkInstaller extends Thread {

	@Override
	public void run() {
		HotUpdateManager manager = HotUpdateManager.getInstance();
		// Update type 0 installs the patched apk; any other type uses storageDir as the apk path.
		install(manager.activity, manager.updateType == 0 ? HotUpdateManager.patchedApkPath : HotUpdateManager.storageDir);
	}

	/**
	 * Opens the package installer for the apk at apkPath.
	 */
	public static void install(Context context, String apkPath) {
		Log.e("hotupdate", "install " + apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// Needed because context may be a non-activity context, from which an activity can only be
		// started into a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
