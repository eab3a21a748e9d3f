/*
 * Groups the callback interfaces that join the game, its native side and the platform SDK. The
 * platform SDK reports init completion, version checks, and login and payment results through the
 * three state callbacks, and IDragonb bundles these with IGameActivity plus the calls the native
 * game makes into Android.
 */
package com.brinetor.gjwow;

import android.os.Handler;
import android.view.View;

import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo;

//游戏与平台、原生游戏之间的接口
public class GameInterface {
	public interface IPlatformSDKStateCallback {
		void notifyInitPlatformSDKComplete();
	}

	/**
	 * Implemented by the game to get the result of a version check.
	 */
	public interface IGameUpdateStateCallback {
		void notifyVersionCheckResult(PlatformAndGameInfo.VersionInfo info);
	}

	/**
	 * The game's side of login and pay: results arrive here, along with requests to show or hide a
	 * waiting view with a ticker and text.
	 */
	public interface IGameAppStateCallback {
		void showWaitingViewImp(boolean show, int ticker, String text);
		void notifyLoginResut(PlatformAndGameInfo.LoginInfo info);
		void notifyPayRechargeResult(PlatformAndGameInfo.PayInfo info);
	}

	//原生游戏调用的接口
	public interface IDragonb extends IGameActivity, IPlatformSDKStateCallback, IGameUpdateStateCallback, IGameAppStateCallback {
		void pushSysNotification(String title, String msg, int delayminute);
		void clearSysNotification();
		void ShowAnnounce(String url);
		void showToastMsg(String msg);
		PlatformAndGameInfo.GameInfo getGameInfo();
		String getClientChannel();
		void initAppDataPath(String extStoregePath);
		String getAppFilesRootPath();
		String getAppFilesResourcesPath();
		boolean getPlatformLoginStatus();
		String getPlatformLoginSessionId();
		String getPlatformLoginUin();
		String getPlatformUserNickName();
		String getDeviceID();
		String getDeviceInfo();
		String getPlatformInfo();
		void initCocos2dxAndroidContext(View glView, View popupView, Handler contextStateHandler);
		void onTimeToShowCocos2dxContentView();
		void initPlatformSDK(IPlatformLoginAndPay sdk);
		IPlatformLoginAndPay getPlatformSDK();
		int getPlatformId();
		Handler getMainHandler();
		void notifyEnterGameAppState(Handler handler);
		void notifyEnterGame();
		void requestDestroy();
		void notifyTryUserRegistSuccess();
		void requestBindTryToOkUser(String qq, String code);
		String generateNewOrderSerial();
		void notifyOnTempShortPause();
	}
}
