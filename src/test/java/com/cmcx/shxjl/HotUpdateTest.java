/*
 * Robolectric tests of the hot-update check that runs at launch against the local server. They
 * cover the request fields, the dialog, toast or end state for each answer, full-apk download and
 * patch merge with the signature check, and broken answers or downloads. check() points the
 * installed package at a test apk and its signature, sets the server's answer, then launches a
 * second Gjwow that runs the check again.
 */
package com.cmcx.shxjl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import com.belsanex.hotupdate.HotUpdate;
import com.belsanex.hotupdate.HotUpdateManager;
import com.belsanex.hotupdate.stub.HotUpdateServer;
import com.belsanex.hotupdate.util.ShellHttpUtils;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HotUpdateTest extends AppCase {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	String sign;

	static byte[] res(String n) throws Exception {
		return Files.readAllBytes(Paths.get("src/test/resources/hotupdate/" + n));
	}

	void check(int result, int force, int type) throws Exception {
		// Waits for AppCase's launch to log 数据为空 with no answer set, so its check is over before
		// the answered launch starts.
		assertTrue(waitFor(() -> logged("hotupdate", "数据为空")));
		File old = tmp.newFile();
		Files.write(old.toPath(), res("old.apk"));
		// The package's signature is set to the old apk's certificate hex, so apksign in the
		// request and the later signature check both use that key.
		sign = ShellHttpUtils.getCertificateHex(old.getPath());
		PackageInfo p = shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName());
		p.applicationInfo.sourceDir = old.getPath();
		p.signatures = new Signature[] {new Signature(sign)};
		// A merged patch is written to p.apk in the temporary folder, which patch() expects the
		// installer to open.
		HotUpdateManager.patchedApkPath = tmp.getRoot() + "/p.apk";
		// %1$d reuses result inside desc, so result 2 gives desc d2.
		server.answer = String.format("{result:%d,desc:'d%1$d',forceupdate:%d,updatetype:%d,url:'%s'}", result, force, type, server.url("/f"));
		start();
	}

	/**
	 * Waits up to about 5 s for a showing alert, which must be titled 更新游戏.
	 */
	static AlertDialog dialog() throws Exception {
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("更新游戏", shadowOf(d).getTitle());
		return d;
	}

	/**
	 * Serves data at /f, the url in the answer, then accepts the update with result 0 and no
	 * force.
	 */
	void update(int type, byte[] data) throws Exception {
		server.serve("/f", data);
		check(0, 0, type);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	static boolean apk(Intent i) {
		return i != null && Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType());
	}

	String installed() throws Exception {
		Intent[] i = {null};
		// The installer intent is started from the application once the download or merge ends, so
		// polling keeps the first apk intent.
		assertTrue(waitFor(() -> apk(i[0]) || apk(i[0] = shadowOf(game.getApplication()).getNextStartedActivity())));
		return i[0].getData().getPath();
	}

	@Test // check: the server gets the device and package data; result 0 shows the update dialog with 取消
	public void check() throws Exception {
		check(0, 0, 1);
		assertEquals("取消", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The body the check POSTed must hold the device and package fields, the apk's signature
		// and apkflag 0.
		JSONObject j = new JSONObject(server.received);
		for (String k : "imei imsi model androidver appid apkversion packagename channelname".split(" ")) assertTrue(k, j.has(k));
		assertEquals(sign, j.get("apksign"));
		assertEquals(0, j.get("apkflag"));
	}

	@Test // forced update has no 取消; result 2 toasts desc; result 1 ends with status 2; 4-argument onCreate sends userid
	public void checkAnswers() throws Exception {
		// forceupdate 1 hides the 取消 button with GONE instead of leaving it out.
		check(0, 1, 1);
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		check(2, 0, 1);
		assertTrue(waitFor(() -> "d2".equals(ShadowToast.getTextOfLatestToast())));
		// Result 1 shows no dialog and logs the end with status 2.
		check(1, 0, 1);
		assertTrue(waitFor(() -> logged("hotupdate", "onHotupdateEnd #result: 2")));
		// The four-argument onCreate with u7 must add userid to the request.
		server.answer = "{result:3}";
		HotUpdate.onCreate(game, server.url(HotUpdateServer.CHECK), "u7", null);
		assertTrue(waitFor(() -> logged("hotupdate", "ret:{result:3}")));
		assertTrue(server.received.contains("\"userid\":\"u7\""));
	}

	@Test // full apk: 确定 downloads it with the progress dialog; the same key opens the installer with it
	public void fullApk() throws Exception {
		// A full apk is stored at storageDir and opened with a progress dialog shown; its bytes
		// must match the served file.
		update(1, res("new-same.apk"));
		String f = installed();
		assertEquals(HotUpdateManager.storageDir, f);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertArrayEquals(res("new-same.apk"), Files.readAllBytes(Paths.get(f)));
	}

	@Test // patch: applied to the installed apk into patchedApkPath, which the installer opens
	public void patch() throws Exception {
		// updatetype 0 treats the served bytes as a patch on the old apk, which must give the same
		// bytes as new-same.apk.
		update(0, res("same.patch"));
		String f = installed();
		assertEquals(HotUpdateManager.patchedApkPath, f);
		assertArrayEquals(res("new-same.apk"), Files.readAllBytes(Paths.get(f)));
	}

	@Test // another key fails the signature check; a patch that does not apply fails the merge
	public void failures() throws Exception {
		// An apk signed with another key must toast 签名校验失败.
		update(1, res("new-other.apk"));
		assertTrue(waitFor(() -> "签名校验失败".equals(ShadowToast.getTextOfLatestToast())));
		// Bytes that do not apply as a patch must toast 合成新apk失败.
		update(0, "garbage".getBytes());
		assertTrue(waitFor(() -> "合成新apk失败".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test // an answer that is not JSON ends with an error, not the dialog; a download that cannot connect ends with an error
	public void brokenAnswerAndDownload() throws Exception {
		assertTrue(waitFor(() -> logged("hotupdate", "数据为空")));
		// A non-JSON answer must toast 热更新服务器返回数据有误 and show no dialog.
		server.answer = "<html>";
		start();
		assertTrue(waitFor(() -> "热更新服务器返回数据有误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		server.answer = "{result:0,updatetype:1,url:'http://127.0.0.1:1/f.apk'}";
		start();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "下载文件失败".equals(ShadowToast.getTextOfLatestToast())));
	}
}
