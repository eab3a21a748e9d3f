/*
 * Reads device identifiers for the hot update; init must run first to fetch the TelephonyManager
 * the IMEI and IMSI getters use.
 */
package com.belsanex.hotupdate.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DeviceInfo {

	private static TelephonyManager telephony;

	public static void init(Context context) {
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei() {
		// A failure, such as a missing permission or init not yet run, and a null id both give an
		// empty string, so callers never see null.
		try {
			String imei = telephony.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			Log.e("hotupdate", "getImei: " + e);
			return "";
		}
	}

	public static String getImsi() {
		try {
			String imsi = telephony.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			Log.e("hotupdate", "getImsi: " + e);
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
