/*
 * Reads app settings from application meta-data in the manifest, with a fixed fallback value, and
 * reports package name and version code. It also picks a storage root path, depending on whether
 * external storage is mounted with enough free space.
 */
package com.belsanex.hotupdate.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class AppEnvironment {

	/**
	 * Any failure yields null, including an app with no meta-data bundle, since the null
	 * dereference is caught as a Throwable.
	 */
	private static Object readMetaData(Context context, final String key)
	{
		Object value = null;
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			
			value = ai.metaData.get(key);
		} catch (Throwable e) {
			value = null;
		}
		
		return value;
	}

	public static final String getStoragePath() {
		String storagePath = "";

		// minimum free space on external storage, in KB
		final int minFreeKb = 300;
		// Uses the system root directory unless external storage is mounted with more than 300 KB
		// free.
		if (!hasFreeSpace(minFreeKb)) {
			storagePath = Environment.getRootDirectory().getAbsolutePath();
		} else {

			storagePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		File dir = new File(storagePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return storagePath;
	}

	public static String getAppId(Context context) {
		Object obj = readMetaData(context, "com.sf.ga.hotupdate.appid");
		// A non-null value of any type is turned into its string, so an Integer 42 becomes "42"; a
		// missing key gives "BELSANEX".
		return obj == null ? "BELSANEX" : String.valueOf(obj);
	}
	
	public static String getChannelName(Context context) {
		Object obj = readMetaData(context, "com.sf.ga.hotupdate.channelname");
		return obj == null ? "BELSANEX" : String.valueOf(obj);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
	
	private static boolean hasFreeSpace(int minFreeKb) {
		boolean hasSpace = false;

		try {
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				StatFs statFs = new StatFs(Environment
						.getExternalStorageDirectory().getPath());
				// Casting to long before multiplying keeps large products exact: 4096-byte blocks
				// times 1000 available is 4,096,000 bytes, or 4000 KB.
				long availableKb = (long) statFs.getBlockSize()
						* (long) statFs.getAvailableBlocks() / 1024L;
				// Strictly greater, so exactly 300 KB counts as too little.
				if (availableKb > minFreeKb) {
					hasSpace = true;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return hasSpace;
	}

	public static int getVersionCode(Context context) {
		int versionCode;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionCode = 0;
		}
		return versionCode;
	}

	public static String checkUrl = "";


}
