/*
 * Contract a platform SDK adapter implements so the game can log in, pay, update and share through
 * one interface. init is given the game activity and its GameInfo; results travel through the
 * notify methods and the three callbacks the game registers with the set methods, whose types
 * GameInterface declares. The data types all come from PlatformAndGameInfo.
 */
package com.brinetor;

import com.brinetor.gjwow.GameInterface;

//平台登录与支付
public interface IPlatformLoginAndPay {
	void init(IGameActivity activity, PlatformAndGameInfo.GameInfo info);
	void unInit();
	int isSupportInSDKGameUpdate();
	void onLoginGame();
	void callCheckVersionUpate();
	void callLogin();
	void receiveGameSvrBindTryToOkUserResult(int result);
	void callBindTryToOkUser();
	void callAccountManage();
	void onGameResume();
	void onGamePause();
	String generateNewOrderSerial();
	int callPayRecharge(PlatformAndGameInfo.PayInfo payInfo);
	void onGameExit();
	boolean isTryUser();
	void callPlatformGameBBS();
	void callPlatformFeedback();
	int getPlatformLogoLayoutId();
	void callLogout();
	void callToolBar(boolean isHorizontal);
	void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback);
	void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback);
	void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback);
	void notifyVersionUpateInfo(PlatformAndGameInfo.VersionInfo info);
	void notifyLoginResult(PlatformAndGameInfo.LoginInfo info);
	void notifyPayRechargeRequestResult(PlatformAndGameInfo.PayInfo info);
	PlatformAndGameInfo.LoginInfo getLoginInfo();
	PlatformAndGameInfo.GameInfo getGameInfo();
	void callPlatformSupportThirdShare(PlatformAndGameInfo.ShareInfo info);
}
