// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;

public interface IGPApi {
	void onCreate(Activity activity);

	void setLogOpen(boolean open);

	void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void buy(GPSDKGamePayment payment, IGPPayObsv observer);

	void login(Activity activity, IGPUserObsv observer);

	// Reports a logout to the observer of the last login.
	void logout();

	String getLoginUin();

	String getLoginToken();
}
