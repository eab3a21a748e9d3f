// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

// Answers are posted on the main looper, as an SDK answers from its own screens.
public final class GPApiFactory {
	private static final String TAG = "GPApi";
	private static final IGPApi api = new Api();
	private static boolean paid;
	private static boolean loginFails;

	public static IGPApi getGPApi() {
		return api;
	}

	// Whether buy answers paid; false until a test sets it.
	public static void setPaid(boolean value) {
		paid = value;
	}

	// Whether login fails; false until a test sets it.
	public static void setLoginFails(boolean value) {
		loginFails = value;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static final class Api implements IGPApi {
		private IGPUserObsv userObsv;
		private String uin;
		private String token;

		@Override
		public void onCreate(Activity activity) {
			Log.i(TAG, "onCreate " + activity);
		}

		@Override
		public void setLogOpen(boolean open) {
			Log.i(TAG, "setLogOpen " + open);
		}

		@Override
		public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer) {
			Log.i(TAG, "initSdk appId=" + appId + " key given=" + !TextUtils.isEmpty(appKey));
			GPSDKInitResult result = new GPSDKInitResult();
			// 0: ready, 2: app id or key missing
			result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 2 : 0;
			post(() -> observer.onInitFinish(result));
		}

		@Override
		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
		}

		@Override
		public void onNewIntent(Activity activity) {
			Log.i(TAG, "onNewIntent " + activity);
		}

		@Override
		public void onPause(Activity activity) {
			Log.i(TAG, "onPause " + activity);
		}

		@Override
		public void onRestart(Activity activity) {
			Log.i(TAG, "onRestart " + activity);
		}

		@Override
		public void onResume(Activity activity) {
			Log.i(TAG, "onResume " + activity);
		}

		@Override
		public void onStop(Activity activity) {
			Log.i(TAG, "onStop " + activity);
		}

		@Override
		public void onDestroy(Activity activity) {
			Log.i(TAG, "onDestroy " + activity);
		}

		@Override
		public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
			Log.i(TAG, "buy item=" + payment.mItemName + " price=" + payment.mItemPrice + " serial=" + payment.mSerialNumber
					+ " reserved=" + payment.mReserved + " nick=" + payment.mPlayerNickName + " serverId=" + payment.mServerId
					+ " serverName=" + payment.mServerName + " rate=" + payment.mRate + " itemId=" + payment.mItemId);
			GPPayResult result = new GPPayResult();
			// The result depends only on the flag set by setPaid, never on the payment given,
			// unlike the real SDK, where it reflects what the player actually paid.
			result.mErrCode = paid ? GPPayResult.PAID : GPPayResult.NOT_PAID;
			result.mSerialNumber = payment.mSerialNumber;
			post(() -> observer.onPayFinish(result));
		}

		@Override
		public void login(Activity activity, IGPUserObsv observer) {
			Log.i(TAG, "login " + activity + " fails=" + loginFails);
			userObsv = observer;
			GPUserResult result = new GPUserResult();
			if (loginFails) {
				uin = null;
				token = null;
				result.mErrCode = GPUserResult.LOGIN_FAILED;
			} else {
				// Each successful login makes a fresh random uin and token, so the same player
				// gets a new uin every time, unlike the real SDK, whose uin identifies the
				// signed-in account.
				uin = UUID.randomUUID().toString();
				token = UUID.randomUUID().toString();
				result.mErrCode = GPUserResult.LOGIN_OK;
			}
			post(() -> observer.onFinish(result));
		}

		@Override
		public void logout() {
			Log.i(TAG, "logout " + uin);
			uin = null;
			token = null;
			GPUserResult result = new GPUserResult();
			result.mErrCode = GPUserResult.LOGOUT;
			IGPUserObsv observer = userObsv;
			post(() -> observer.onFinish(result));
		}

		@Override
		public String getLoginUin() {
			return uin;
		}

		@Override
		public String getLoginToken() {
			return token;
		}
	}
}
