/*
 * Adapts a platform login and payment interface as a lazily created singleton that keeps the
 * activity, game info, three callbacks and the latest login, version and pay data. The callback
 * setters must run before init, callLogin and the notify methods, because those invoke the
 * callbacks without null checks. callLogin builds a fixed LoginInfo and sends it through
 * notifyLoginResult, which prefixes the uid, records an AppsFlyer login and forwards the info to
 * the app callback. Pay results are forwarded with an AppsFlyer purchase event, and many interface
 * methods do nothing.
 */
package com.brinetor.gjwow.platform.ppstw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.gjwow.AppsFlyerAnalytics;
import com.brinetor.gjwow.GameInterface;
import com.brinetor.gjwow.LastLoginHelp;

import java.util.UUID;

public class PlatformPPSTWLoginAndPay implements IPlatformLoginAndPay
{
	/**
	 * The constructor is private, so getInstance is the only way to obtain this object.
	 */
	private static PlatformPPSTWLoginAndPay mInstance = null;
	private Activity game_ctx = null;
	private GameInterface.IPlatformSDKStateCallback mSdkStateCallback;
	private GameInterface.IGameUpdateStateCallback mUpdateStateCallback;
	private GameInterface.IGameAppStateCallback mAppStateCallback;
	private IGameActivity mGameActivity;
	private PlatformAndGameInfo.GameInfo game_info = null;
	private PlatformAndGameInfo.LoginInfo login_info = null;
	private PlatformAndGameInfo.VersionInfo version_info = null;
	private PlatformAndGameInfo.PayInfo pay_info = null;
	private int mNeedInitAppsFlyer = 1;//0是不初始化，1初始未过，2已经初始化成功
	private PlatformPPSTWLoginAndPay()
	{
	}
	
	public static PlatformPPSTWLoginAndPay getInstance()
	{
		if(mInstance==null)
			mInstance = new PlatformPPSTWLoginAndPay();
		return mInstance;
	}
	
	@Override
	public void init(IGameActivity _activity, PlatformAndGameInfo.GameInfo _info)
	{
		mGameActivity = _activity;
		game_ctx = _activity.getActivity();
		_info.use_platform_sdk_type = 1;
		_info.debug_mode = 1;
		game_info = _info;		
		mSdkStateCallback.notifyInitPlatformSDKComplete();
	}
	
    public void initAppsFlyer(final Activity avt )
    {
        // Only state 1 proceeds; the flag moves to 2 before the calls, so a failing init is not
        // attempted again.
        if(mNeedInitAppsFlyer == 0||mNeedInitAppsFlyer == 2)return;
        mNeedInitAppsFlyer = 2;//已经初始化成功
        AppsFlyerAnalytics.init();
        AppsFlyerAnalytics.onCreate(avt);
    }
	@Override
	public void unInit()
	{		
	}

	@Override
	public int isSupportInSDKGameUpdate()
	{
		return 0;
	}

	@Override
	public void onLoginGame()
	{
		
	}

	public void sendYouaiAppsFlyer(){
		// Needs game_ctx, so init must come first; the flag is only read here and defaults to
		// false, which triggers sending conversion data.
		SharedPreferences sp = game_ctx.getSharedPreferences("appsflyer", Activity.MODE_PRIVATE);
		boolean sendData = sp.getBoolean("sendCollectData", false);
		if(!sendData){
			AppsFlyerAnalytics.converData(game_ctx,game_info, "2.3.1.11");
		}
	}
	@Override
	public void callCheckVersionUpate()
	{
	}

	@Override
	public void callLogin()
	{
		// The waiting view is shown and hidden around a login that completes synchronously.
		mAppStateCallback.showWaitingViewImp(true,-1,"正在登陸");
		sendYouaiAppsFlyer();
		PlatformAndGameInfo.LoginInfo info = new PlatformAndGameInfo.LoginInfo();
		info.account_uid_str = "test1";
		info.account_nick_name = "haha";
		info.account_user_name = "哈哈";
		info.login_result = 0;
		
		// After notifyLoginResult the uid reads "ppstw_test1".
		notifyLoginResult(info);
		mAppStateCallback.showWaitingViewImp(false,-1,"正在登陸");
	}


	@Override
	public void receiveGameSvrBindTryToOkUserResult(int result)
	{
	}

	@Override
	public void callBindTryToOkUser()
	{
	}

	@Override
	public void callAccountManage()
	{
	}

	@Override
	public void onGameResume()
	{
	}

	@Override
	public void onGamePause()
	{
	}


	
	@Override
	public String generateNewOrderSerial()
	{
		// Each call returns a fresh random 36-character UUID string.
		return UUID.randomUUID().toString();
	}
	
	@Override
	public int callPayRecharge( PlatformAndGameInfo.PayInfo _payInfo)
	{
		pay_info = _payInfo;
		
		// Needs login_info set, e.g. description "Gem", uid "ppstw_test1", product "p1" gives
		// "Gem-ppstw_test1-p1-Android_PPSTWGG-" followed by mGameid.
		String roleInfo = pay_info.description+"-"+
												login_info.account_uid_str+"-"+
												_payInfo.product_id+"-"+"Android_PPSTWGG"+"-"+LastLoginHelp.mGameid;   // 游戏当前的用户信息
		
		return 0;
	}

	@Override
	public void onGameExit()
	{	
	}	
	
	@Override
	public boolean isTryUser()
	{
		return  false;
	}
	
	@Override
	public void callPlatformGameBBS()
	{
		
	}

	@Override
	public void callPlatformFeedback()
	{		
		// Uses game_ctx, which is null until init runs.
		Toast.makeText(game_ctx, "暫未開放", Toast.LENGTH_SHORT).show();
	}

	@Override
	public int getPlatformLogoLayoutId()
	{

		return 0 ;
	}

	@Override
	public void callLogout()
	{
		
	}

	@Override
	public void callToolBar(boolean isHorizontal)
	{
		
	}

	@Override
	public void setPlatformSDKStateCallback(GameInterface.IPlatformSDKStateCallback callback)
	{
		mSdkStateCallback = callback;
	}

	@Override
	public void setGameUpdateStateCallback(GameInterface.IGameUpdateStateCallback callback)
	{
		mUpdateStateCallback = callback;
	}

	@Override
	public void setGameAppStateCallback(GameInterface.IGameAppStateCallback callback)
	{
		mAppStateCallback = callback;
	}

	@Override
	public void notifyVersionUpateInfo(PlatformAndGameInfo.VersionInfo info)
	{
		// A null info is still stored but produces no callback.
		version_info = info;
		if(info!=null)
			mUpdateStateCallback.notifyVersionCheckResult(info);
		
	}

	@Override
	public void notifyLoginResult(PlatformAndGameInfo.LoginInfo info)
	{
		login_info = info;
		if(login_info!=null)
			login_info.account_uid_str = "ppstw_"+login_info.account_uid_str;
		AppsFlyerAnalytics.login(game_ctx);
		mAppStateCallback.notifyLoginResut(login_info);		
	}

	@Override
	public void notifyPayRechargeRequestResult(PlatformAndGameInfo.PayInfo info)
	{
		pay_info = info;
		// Reads price directly, so a null info throws before the app callback.
		AppsFlyerAnalytics.purchase(game_ctx,pay_info.price);//获取购买额价格
		mAppStateCallback.notifyPayRechargeResult(pay_info);
	}

	@Override
	public PlatformAndGameInfo.LoginInfo getLoginInfo()
	{		
		return login_info;
	}

	@Override
	public PlatformAndGameInfo.GameInfo getGameInfo()
	{		
		return game_info;
	}

	@Override
	public void callPlatformSupportThirdShare(PlatformAndGameInfo.ShareInfo info)
	{
	}
	
}
