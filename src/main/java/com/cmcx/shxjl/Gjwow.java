/*
 * Launcher activity that builds a new game config, registers itself with the PPSTW platform
 * singleton for SDK, update and app-state callbacks, and hands that platform to the base activity
 * before the base onCreate runs; after it, the platform is initialised with the game info and
 * AppsFlyer, and a WeChat API is made from the WX_APPID metadata.
 */
package com.cmcx.shxjl;

import android.os.Bundle;

import com.brinetor.gjwow.GameActivity;
import com.brinetor.gjwow.GameConfig;
import com.brinetor.gjwow.platform.ppstw.PlatformPPSTWLoginAndPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

//启动界面: this build's game with the PPSTW platform
public class Gjwow extends GameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mGameCfg = new GameConfig();
		PlatformPPSTWLoginAndPay platform = PlatformPPSTWLoginAndPay.getInstance();
		platform.setPlatformSDKStateCallback(this);
		platform.setGameUpdateStateCallback(this);
		platform.setGameAppStateCallback(this);
		initPlatformSDK(platform);
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so getGameInfo is read from the activity the base class has
		// set up.
		platform.init(this, getGameInfo());
		platform.initAppsFlyer(this);
		api = WXAPIFactory.createWXAPI(this, getMetaDataValue("WX_APPID", ""));
	}
}
