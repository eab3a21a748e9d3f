/*
 * Static entry point the game calls for the channel SDK. onCreate reads the Guopan app id and
 * secret from the manifest into GuopanConfig, and every lifecycle call is then passed on to one
 * shared GuopanActivityStub. Login goes through the Guopan API and reports to the listener stored
 * by setLoginListener, so that listener must be set before a login finishes. Pay packs its
 * arguments into a PayExtendInfo for a new GuopanPayExtend, and the role setters fill RoleInfo.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.guopan.config.GuopanConfig;
import com.belsanex.cn.ganga.guopan.stub.GuopanActivityStub;
import com.belsanex.cn.ganga.guopan.stub.GuopanPayExtend;
import com.belsanex.cn.ganga.guopan.stub.RoleInfo;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPUserObsv;

import org.json.JSONException;
import org.json.JSONObject;

// What the game calls for the channel SDK. This build has one channel, Guopan.
public final class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	/**
	 * The one stub every lifecycle call goes to, shared across all activities.
	 */
	private static final IActivityStub stub = new GuopanActivityStub();
	/**
	 * Set by setLoginListener and read when a Guopan login finishes; it stays null until set.
	 */
	private static SFOnlineLoginListener loginListener;

	public static void onCreate(Activity activity) {
		GuopanConfig config = GuopanConfig.getInstance();
		try {
			Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Keys missing from the meta-data leave appId and appSecret as empty strings rather
			// than null.
			config.appId = meta.getString("GUOPAN_APPID", "");
			config.appSecret = meta.getString("GUOPAN_APPSECRET", "");
		} catch (PackageManager.NameNotFoundException e) {
			// When the package can't be looked up, config keeps whatever values it already had and
			// the stub's onCreate still runs.
			Log.e(TAG, "no application info", e);
		}
		// Runs after the config step in both the success and the exception case.
		stub.onCreate(activity);
	}

	public static void onResume(Activity activity) {
		stub.onResume(activity);
	}

	public static void onPause(Activity activity) {
		stub.onPause(activity);
	}

	public static void onStop(Activity activity) {
		stub.onStop(activity);
	}

	public static void onRestart(Activity activity) {
		stub.onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		stub.onDestroy(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		// Only the listener is kept; the activity is not used.
		loginListener = listener;
	}

	public static void login(Activity activity, final String customParams) {
		// Final so the callback can ask the same api for the uin and token once the login
		// finishes.
		final IGPApi api = GPApiFactory.getGPApi();
		api.login(activity, new IGPUserObsv() {
			@Override
			public void onFinish(GPUserResult result) {
				// LOGIN_OK builds an SFOnlineUser from the app id, the fixed channel id guopan,
				// and the uin and token; LOGOUT goes to onLogout and any other code to
				// onLoginFailed as text, each with customParams passed back unchanged.
				if (result.mErrCode == GPUserResult.LOGIN_OK) {
					loginListener.onLoginSuccess(new SFOnlineUser(GuopanConfig.getInstance().appId, "guopan", api.getLoginUin(), api.getLoginToken()), customParams);
				} else if (result.mErrCode == GPUserResult.LOGOUT) {
					loginListener.onLogout(customParams);
				} else {
					loginListener.onLoginFailed(String.valueOf(result.mErrCode), customParams);
				}
			}
		});
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callbackInfo, String callbackUrl, SFOnlinePayResultListener listener) {
		// unitPrice is in fen as PayExtendInfo notes; each call makes a new GuopanPayExtend, and
		// the result reaches listener through info.payCallback.
		PayExtendInfo info = new PayExtendInfo();
		info.unitPrice = unitPrice;
		info.itemName = itemName;
		info.defaultCount = count;
		info.callbackInfo = callbackInfo;
		// pay names no rate, so one unit of game money per yuan
		info.remain = "1";
		info.payCallback = listener;
		new GuopanPayExtend(activity, info).payExtend(activity, info);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		// Only roleName, zoneId and zoneName are kept; each call overwrites RoleInfo, so the last
		// report wins.
		RoleInfo.nickName = roleName;
		RoleInfo.serverId = zoneId;
		RoleInfo.serverName = zoneName;
	}

	public static void setData(Context context, String key, String json) {
		// json must be an object with roleName, zoneId and zoneName keys; missing keys become
		// empty strings through optString, and text that is not a JSON object is logged and leaves
		// RoleInfo as it was.
		try {
			JSONObject role = new JSONObject(json);
			RoleInfo.nickName = role.optString("roleName");
			RoleInfo.serverId = role.optString("zoneId");
			RoleInfo.serverName = role.optString("zoneName");
		} catch (JSONException e) {
			Log.e(TAG, "setData " + key + ": " + e);
		}
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		// the Guopan channel has no exit dialog of its own
		listener.onNoExiterProvide();
	}
}
