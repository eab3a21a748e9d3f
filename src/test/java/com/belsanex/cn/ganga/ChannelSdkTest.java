/*
 * Robolectric tests, on the game AppCase launches, of the Guopan channel path. They check that SDK
 * start needs an app id, that login results reach native code, and that logout asks native code
 * only once the main frame is entered. They also check that payment logs the role reported
 * earlier, that a later role report replaces the stored server, and that the back key asks before
 * finishing.
 */
package com.belsanex.cn.ganga;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import com.belsanex.cn.ganga.guopan.config.GuopanConfig;
import com.belsanex.cn.ganga.guopan.stub.GuopanActivityStub;
import com.belsanex.cn.ganga.guopan.stub.RoleInfo;
import com.brinetor.gjwow.GameActivity;
import com.cmcx.shxjl.AppCase;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPApi;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ChannelSdkTest extends AppCase {
	/**
	 * Reports a role through the static entry point, with server id "z"+name and server name
	 * "Zone"+name, then polls until the stub's RoleInfo holds this nickname, so callers can rely
	 * on the role being stored.
	 */
	static void role(String name, String type) throws Exception {
		GameActivity.showRoleView("r1", name, "5", "z" + name, "Zone" + name, "0", "0", "p", "0", "0", type);
		assertTrue(waitFor(() -> name.equals(RoleInfo.nickName)));
	}

	@Test
	public void sdkStartNeedsIds() {
		assertTrue(GuopanActivityStub.isSdkReady());
		assertTrue(logged("GPApi", "initSdk appId=gjwow_guopan_appid key given=true"));
		// Blanking the app id and running the stub's onCreate again must log the appId/secret
		// warning and leave the SDK not ready.
		GuopanConfig.getInstance().appId = "";
		new GuopanActivityStub().onCreate(game);
		idle();
		assertTrue(logged("sfwarning", " appId,secret error"));
		assertFalse(GuopanActivityStub.isSdkReady());
	}

	@Test
	public void login() {
		IGPApi api = GPApiFactory.getGPApi();
		GPApiFactory.setLoginFails(false);
		GameActivity.loginUseSdk();
		idle();
		assertTrue(logged("Gjwow", "nativeOnLoginResult 0 gjwow_guopan_appid guopan " + api.getLoginUin() + " " + api.getLoginToken()));
		// With sHasEnterMainFrame false a logout must not ask native code to log out; set to true,
		// the same logout sends it from the main frame back to the loading frame.
		Cocos2dxHelper.sHasEnterMainFrame = false;
		api.logout();
		idle();
		assertFalse(logged("Cocos2dxHelper", "nativeAskLogout"));
		Cocos2dxHelper.sHasEnterMainFrame = true;
		api.logout();
		idle();
		assertTrue(logged("Cocos2dxHelper", "nativeAskLogoutFromMainFrameToLoadingFrame"));
		// A failing login shows the 账户登陆失败 toast instead of reporting a result.
		GPApiFactory.setLoginFails(true);
		GameActivity.loginUseSdk();
		idle();
		assertEquals("账户登陆失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pay() throws Exception {
		// Cleared first so role() waits for this test's Hero rather than matching a nickname left
		// by an earlier test.
		RoleInfo.nickName = null;
		role("Hero", "enter");
		GPApiFactory.setPaid(false);
		GameActivity.showPayView(600, "gold", 2, "cb1", "url");
		idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// The buy log must show price 12.0 for the 600 call, a 32-character lowercase hex serial,
		// reserved cb1 and the Hero role fields set by role().
		assertTrue(ShadowLog.getLogsForTag("GPApi").stream().anyMatch(l -> l.msg.matches(
				"buy item=gold price=12\\.0 serial=[0-9a-f]{32} reserved=cb1 nick=Hero serverId=zHero serverName=ZoneHero rate=1\\.0 .*")));
		GPApiFactory.setPaid(true);
		GameActivity.showPayView(600, "gold", 2, "cb1", "url");
		idle();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleData() throws Exception {
		role("A", "enter");
		// A levelUp after an enter overwrites the stored server, so B's zB and ZoneB win over A's
		// values.
		role("B", "levelUp");
		assertEquals("zB ZoneB", RoleInfo.serverId + " " + RoleInfo.serverName);
	}

	@Test
	public void backKeyAsksThenFinishes() {
		// The back key is consumed and opens a 退出游戏 dialog, and the activity finishes only after
		// the positive button is clicked and the looper runs.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", shadowOf(d).getTitle());
		assertFalse(game.isFinishing());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}
}
