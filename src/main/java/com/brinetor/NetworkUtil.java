/*
 * Classifies the active connection and the SIM operator into the integer codes listed below, using
 * ConnectivityManager and TelephonyManager.
 */
package com.brinetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network type: 0 none, 1 wifi, 2 2G, 3 3G, 4 4G (and newer).
 * ISP, from the SIM operator's MCC+MNC: 0 unknown, 1 China Mobile (46000, 46002, 46004, 46007, 46008),
 * 2 China Unicom (46001, 46006, 46009), 3 China Telecom (46003, 46005, 46011).
 */
public class NetworkUtil {

	public static int getMobileNetType(Context ctx) {
		NetworkInfo ni = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as none.
		if (ni == null || !ni.isConnected()) {
			return 0;
		}
		if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Connected types other than wifi and mobile, such as ethernet, also give 0.
		if (ni.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		switch (ni.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_NR:
			return 4;
		// Every subtype not listed above, including unknown ones, is reported as 3G, so a new
		// subtype lands here unless it is added to a case.
		default:
			return 3;
		}
	}

	public static int getMobileNetISP(Context ctx) {
		String op = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// An empty or unlisted operator code falls through to the default 0.
		if (op == null) {
			return 0;
		}
		switch (op) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46001":
		case "46006":
		case "46009":
			return 2;
		case "46003":
		case "46005":
		case "46011":
			return 3;
		default:
			return 0;
		}
	}
}
