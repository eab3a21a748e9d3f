/*
 * Robolectric tests of GameActivity's device services on the launched game. They cover device and
 * session ids, platform info, and the network type and operator codes read through shadowed system
 * services. They also cover WeChat sharing and launching, delayed system notifications, restart
 * scheduling, opening or downloading URLs, and the launcher shortcut. The helpers net and isp set
 * shadow state first and then call the static getter, so each assertion pins one input to one
 * code.
 */
package com.brinetor.gjwow;

import static android.content.Context.*;
import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.*;
import android.os.*;
import android.telephony.TelephonyManager;
import com.cmcx.shxjl.*;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class DeviceServicesTest extends AppCase {
	/**
	 * A type below 0 sets no active network; otherwise a connected network of the given type and
	 * subtype is set before the getter reads it.
	 */
	int net(int type, int sub) {
		shadowOf((ConnectivityManager) game.getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, sub, true, State.CONNECTED));
		return GameActivity.getMobileNetType();
	}

	int isp(String op) {
		shadowOf((TelephonyManager) game.getSystemService(TELEPHONY_SERVICE)).setSimOperator(op);
		return GameActivity.getMobileNetISP();
	}

	List<Notification> shown() {
		return shadowOf((NotificationManager) game.getSystemService(NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test // 1: device and network info
	public void deviceAndNetworkInfo() {
		// The device id must be stable between calls, while each session id call must give a new
		// value.
		assertEquals(game.getDeviceID(), game.getDeviceID());
		assertNotEquals(game.getPlatformLoginSessionId(), game.getPlatformLoginSessionId());
		// Manufacturer and model joined with spaces turned into dashes, then SDK level,
		// sSystemName and Android, separated by #.
		assertEquals((Build.MANUFACTURER + Build.MODEL).replace(" ", "-") + "#" + Build.VERSION.SDK_INT + "#sSystemName#Android", game.getPlatformInfo());
		assertEquals(1, net(TYPE_WIFI, 0));
		assertEquals(4, net(TYPE_MOBILE, NETWORK_TYPE_LTE));
		assertEquals(1, isp("46000"));
		assertEquals(0, isp(""));
	}

	@Test // network type and operator rules
	public void netRules() {
		// Codes pinned here and above: no network 0, wifi 1, EDGE 2, UMTS 3, LTE 4; operator 46000
		// gives 1, 46001 gives 2, 46011 gives 3, and an empty or 31026 operator gives 0.
		assertEquals(0, net(-1, 0));
		assertEquals(2, net(TYPE_MOBILE, NETWORK_TYPE_EDGE));
		assertEquals(3, net(TYPE_MOBILE, NETWORK_TYPE_UMTS));
		assertEquals(2, isp("46001"));
		assertEquals(3, isp("46011"));
		assertEquals(0, isp("31026"));
	}

	@Test // 2: WeChat
	public void weChat() throws Exception {
		GameActivity.shareToFriends("a");
		idle();
		// No activity answers the launcher intent yet, so sharing shows the not-installed dialog
		// and sends no request.
		assertEquals("您还没有安装微信", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(logged("WXAPI", "sendReq"));
		// Registering a launcher activity for com.tencent.mm makes the next share go through
		// sendReq.
		ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(wx);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(wx, f);
		GameActivity.shareToFriends("a");
		assertTrue(logged("WXAPI", "sendReq scene=1 text=a "));
		File img = new File(game.getCacheDir(), "s.png");
		try (OutputStream o = new FileOutputStream(img)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		GameActivity.shareToFriends(img.getPath(), "b");
		// The image share logs its path, a fixed title and a thumb; the value after description=b
		// must not begin with 0.
		assertTrue(logged("WXAPI", "sendReq scene=1 imagePath=" + img.getPath() + " title=test title description=b thumb="));
		assertFalse(logged("WXAPI", "description=b thumb=0"));
		// shareToPerson is not public, so reflection calls it; it uses scene 0, where
		// shareToFriends uses scene 1.
		Method m = GameActivity.class.getDeclaredMethod("shareToPerson", String.class);
		m.setAccessible(true);
		m.invoke(null, "c");
		assertTrue(logged("WXAPI", "sendReq scene=0 text=c "));
		GameActivity.openWeChat();
		assertEquals(wx, shadowOf(game).getNextStartedActivity().getComponent());
	}

	@Test // 3: notifications
	public void notifications() {
		// Pushing starts NotificationService, which the test creates from the started intent by
		// hand. Nothing shows until the looper is advanced a minute, and the title is Gjwow, not
		// the t argument.
		game.pushSysNotification("t", "m", 1);
		Robolectric.buildService(NotificationService.class, shadowOf(game).getNextStartedService()).create();
		idle();
		assertTrue(shown().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals("Gjwow", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("m", shown().get(0).extras.getString(Notification.EXTRA_TEXT));
		game.clearSysNotification();
		idle();
		assertTrue(shown().isEmpty());
		// A clear right after a push must keep it from ever showing, even two minutes on.
		game.pushSysNotification("t", "m", 1);
		idle();
		game.clearSysNotification();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertTrue(shown().isEmpty());
	}

	@Test // 4: requestRestart
	public void requestRestart() {
		// The alarm's pending intent must start Gjwow, and the process is killed once the looper
		// runs.
		GameActivity.requestRestart();
		ShadowAlarmManager.ScheduledAlarm a = shadowOf((AlarmManager) game.getSystemService(ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(Gjwow.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test // 5: openUrlOutside
	public void openUrlOutside() throws Exception {
		// Drains the activities started during setup, so the peeks below see only what
		// openUrlOutside starts.
		ShadowActivity s = shadowOf(game);
		while (s.getNextStartedActivity() != null);
		// An empty URL starts nothing, while a plain http URL opens ACTION_VIEW with that data.
		game.openUrlOutside("", "");
		assertNull(s.peekNextStartedActivity());
		game.openUrlOutside("http://127.0.0.1/p", "");
		Intent i = s.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://127.0.0.1/p", i.getDataString());
		// An .apk URL is downloaded away from the main looper, so the test polls; the opened file
		// must hold the served bytes and use the package-archive type.
		server.serve("/x.apk", new byte[] {1, 2, 3});
		game.openUrlOutside(server.url("/x.apk"), "");
		assertTrue(waitFor(() -> s.peekNextStartedActivity() != null));
		i = s.getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", i.getType());
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(i.getData().getPath()).toPath()));
		// A path the server does not serve answers 404, which must log download failed and start
		// no installer.
		game.openUrlOutside(server.url("/none.apk"), "");
		assertTrue(waitFor(() -> logged("DownloadApk", "download failed")));
		idle();
		assertNull(s.peekNextStartedActivity());
	}

	@Test // 6: addShortCut
	public void addShortCut() {
		game.addShortCut();
		// Finds the install-shortcut broadcast among all sent ones; it must carry the app name and
		// the ic_launcher drawable, with a toast shown.
		Intent i = shadowOf(game).getBroadcastIntents().stream().filter(b -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(b.getAction())).findFirst().get();
		assertEquals("Gjwow", i.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(((Intent.ShortcutIconResource) i.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)).resourceName.endsWith("drawable/ic_launcher"));
		assertEquals("正在创建桌面快捷键", ShadowToast.getTextOfLatestToast());
	}
}
