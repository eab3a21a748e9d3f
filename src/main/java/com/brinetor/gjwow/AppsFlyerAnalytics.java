/*
 * Thin wrappers over the AppsFlyer SDK singleton: init, start, and the collect_data, af_login and
 * af_purchase events.
 */
package com.brinetor.gjwow;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.brinetor.PlatformAndGameInfo;

import java.util.HashMap;
import java.util.Map;

//AppsFlyer 数据统计
public class AppsFlyerAnalytics {
	public static void init() {
		AppsFlyerLib.getInstance().init();
	}

	public static void onCreate(Activity act) {
		AppsFlyerLib.getInstance().start(act);
	}

	//渠道转化数据，只发送一次
	public static void converData(Context ctx, PlatformAndGameInfo.GameInfo info, String version) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("channel", info.platform_type_str);
		values.put("version", version);
		AppsFlyerLib.getInstance().logEvent(ctx, "collect_data", values);
		// The flag is written after the event is logged; converData itself doesn't check it, so
		// sending only once depends on the caller reading sendCollectData.
		ctx.getSharedPreferences("appsflyer", Context.MODE_PRIVATE).edit().putBoolean("sendCollectData", true).apply();
	}

	public static void login(Context ctx) {
		AppsFlyerLib.getInstance().logEvent(ctx, "af_login", new HashMap<String, Object>());
	}

	public static void purchase(Context ctx, float price) {
		Map<String, Object> values = new HashMap<String, Object>();
		// Revenue is the float price as given, with no currency put in the event.
		values.put("af_revenue", price);
		AppsFlyerLib.getInstance().logEvent(ctx, "af_purchase", values);
	}
}
