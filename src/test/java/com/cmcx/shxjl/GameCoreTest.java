/*
 * Robolectric tests of the game core on the launched Gjwow. They check PPSTW login and payment
 * results forwarded to native code and to AppsFlyer, and version updates held until the game app
 * state is entered. They also cover the menu key's long-press and double-press screenshot sharing,
 * and native-facing calls for paths, metadata, order serials, toolbar messages, movies and
 * destroy. Results are read from the shadow log under the tags the stubs write.
 */
package com.cmcx.shxjl;

import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.view.KeyEvent;
import android.view.View;

import com.belsanex.hotupdate.HotUpdateManager;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo.*;
import com.brinetor.gjwow.GameActivity;
import com.brinetor.gjwow.platform.ppstw.PlatformPPSTWLoginAndPay;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.*;

public class GameCoreTest extends AppCase {
	/**
	 * The same singleton Gjwow registered itself with, so notifications sent through it reach the
	 * launched game.
	 */
	final PlatformPPSTWLoginAndPay pf = PlatformPPSTWLoginAndPay.getInstance();
	final KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KEYCODE_MENU);

	@Before
	public void calm() {
		// Runs after AppCase's launch, since JUnit runs the superclass @Before first.
		HotUpdateManager.getInstance().forceUpdate = 0;
	}

	long count(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
	}

	@Test
	public void platformLogin() {
		// Login shows the waiting view, hides its dialog again and reports uin ppstw_test1 to
		// native code.
		game.callPlatformLogin();
		assertTrue(logged("Cocos2dxActivity", "showWaitingView true -1 正在登陸"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(logged("Cocos2dxHelper", "nativeNotifyPlatformLoginResult 0 ppstw_test1 "));
		assertTrue(game.getPlatformLoginStatus());
		assertEquals("ppstw_test1", game.getPlatformLoginUin());
		// A second login must log collect_data still once but af_login a second time.
		game.callPlatformLogin();
		assertEquals(1, count("AppsFlyerLib", "collect_data"));
		assertEquals(2, count("AppsFlyerLib", "af_login"));
	}

	@Test
	public void payResult() {
		PayInfo p = new PayInfo();
		p.order_serial = "o1";
		p.product_id = "p1";
		p.product_name = "gem";
		p.price = 6;
		p.orignal_price = 8;
		p.count = 2;
		p.description = "d";
		// The AppsFlyer revenue must be the price 6, not the original price 8, while native code
		// gets every field in order.
		pf.notifyPayRechargeRequestResult(p);
		assertTrue(logged("AppsFlyerLib", "af_purchase {af_revenue=6.0}"));
		assertTrue(logged("Cocos2dxHelper", "nativeNotifyPlatformPayResult 0 o1 p1 gem 6.0 8.0 2 d"));
	}

	@Test
	public void versionCheck() {
		VersionInfo v = new VersionInfo();
		v.update_info = 1;
		v.max_version_code = 9;
		v.local_version_code = 3;
		v.download_url = "u";
		// update_info 1 is held until notifyEnterGameAppState, then reported as update_info, max,
		// local and url: 1 9 3 u.
		pf.notifyVersionUpateInfo(v);
		String up = "nativeNotifyPlatformGameUpdateResult 1 9 3 u";
		assertFalse(logged("Cocos2dxHelper", up));
		game.notifyEnterGameAppState(new Handler(Looper.getMainLooper()));
		assertTrue(logged("Cocos2dxHelper", up));
		// update_info 2 shows a forced-update dialog at once, without waiting for the app state.
		v.update_info = 2;
		pf.notifyVersionUpateInfo(v);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(logged("Cocos2dxActivity", "需要强制版本更新，请下载新版本重新安装"));
	}

	@Test
	public void menuKeyShare() throws Exception {
		IPlatformLoginAndPay real = game.getPlatformSDK();
		ShareInfo[] s = {null};
		// Wraps the real platform in a proxy that records the ShareInfo passed to
		// callPlatformSupportThirdShare and forwards every call unchanged.
		game.initPlatformSDK((IPlatformLoginAndPay) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IPlatformLoginAndPay.class}, (o, m, a) -> {
					if (m.getName().equals("callPlatformSupportThirdShare")) s[0] = (ShareInfo) a[0];
					return m.invoke(real, a);
				}));
		// A long press shares at once, with a screenshot file and fixed text.
		assertTrue(game.onKeyLongPress(KEYCODE_MENU, menu));
		assertTrue(new File(s[0].img_path).isFile());
		assertEquals("#全民挂机##Gjwow#@全民挂机Online", s[0].content);
		// Five seconds on, a single press only prompts 再按一次截屏分享.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		game.onKeyDown(KEYCODE_MENU, menu);
		assertTrue(ShadowToast.showedToast("再按一次截屏分享"));
		// A press 4 s after that does not pair with it, but a press right after pairs and starts
		// the screenshot.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
		game.onKeyDown(KEYCODE_MENU, menu);
		assertFalse(ShadowToast.showedToast("正在截屏"));
		assertTrue(game.onKeyDown(KEYCODE_MENU, menu));
		assertTrue(ShadowToast.showedToast("正在截屏"));
		Intent[] i = {null};
		// The chooser may start only after later looper work, so polling keeps the first started
		// intent in i[0].
		assertTrue(waitFor(() -> i[0] != null || (i[0] = shadowOf(game).getNextStartedActivity()) != null));
		assertEquals(Intent.ACTION_CHOOSER, i[0].getAction());
		Intent send = i[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(s[0].content, send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(s[0].img_path));
	}

	@Test
	public void nativeGameCalls() {
		game.showToastMsg("hi");
		idle();
		assertTrue(ShadowToast.showedToast("hi"));
		String p = Environment.getExternalStorageDirectory() + "/gj";
		// Creates Cache and Assets under the given root, which the three getters then return.
		game.initAppDataPath(p);
		assertTrue(new File(p + "/Cache").isDirectory() && new File(p + "/Assets").isDirectory());
		assertEquals(p, game.getAppFilesRootPath());
		assertEquals(p + "/Assets", game.getAppFilesResourcesPath());
		assertEquals(p + "/Cache", game.getAppFilesCachePath());
		assertEquals("Android_PPSTWGG", game.getClientChannel());
		assertEquals("wx_gjwow_appid", GameActivity.getMetaDataValue("WX_APPID", "d"));
		assertEquals("d", GameActivity.getMetaDataValue("NONE", "d"));
		game.getPlatformSDK().callPlatformFeedback();
		assertTrue(ShadowToast.showedToast("暫未開放"));
		// Order serials are 36 characters long and differ from call to call.
		String o = game.generateNewOrderSerial();
		assertEquals(36, o.length());
		assertNotEquals(o, game.generateNewOrderSerial());
		String[] m = {null};
		// The handler records the message's what and its ToolBar flag; callToolBar(true) must post
		// what 30 with ToolBar true.
		game.notifyEnterGameAppState(new Handler(Looper.getMainLooper(), x -> {
			m[0] = x.what + " " + x.getData().getBoolean("ToolBar");
			return true;
		}));
		GameActivity.callToolBar(true);
		idle();
		assertEquals("30 true", m[0]);
	}

	@Test
	public void nativeGameToldAndDestroy() {
		game.onLoginUseSdk("u1", "x");
		game.notifyTryUserRegistSuccess();
		game.requestBindTryToOkUser("qq", "c");
		assertTrue(logged("Gjwow", "nativeOnLoginResult 0 u1"));
		assertTrue(logged("Gjwow", "nativeNotifyTryUserRegistSuccess"));
		assertTrue(logged("Gjwow", "nativeRequestGameSvrBindTryToOkUser qq c"));
		// The movie hides the GL surface until onCompletion shows it again and tells native code.
		GameActivity.playMovie("m.mp4", true);
		idle();
		assertEquals(View.INVISIBLE, game.mGLSurfaceView.getVisibility());
		game.onCompletion(null);
		assertEquals(View.VISIBLE, game.mGLSurfaceView.getVisibility());
		assertTrue(logged("Gjwow", "nativeOnPlayMovieEnd"));
		// Destroy must uninit the platform and finish the activity.
		game.requestDestroy();
		assertTrue(logged("GameActivity", "mPlatform.unInit"));
		assertTrue(game.isFinishing());
	}
}
