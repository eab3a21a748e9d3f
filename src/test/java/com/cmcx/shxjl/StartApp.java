/*
 * Runs the launcher once, without AppCase's setup, printing the shadow log to standard output. The
 * local server answers the update check with a non-forced full-apk update. Once the update dialog
 * appears, its title and button labels are printed.
 */
package com.cmcx.shxjl;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;

import com.belsanex.hotupdate.stub.HotUpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the app (not a test): mvn -q test -Dtest=StartApp prints its log and the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Makes every shadow log line print to standard output as it is written.
		ShadowLog.stream = System.out;
		// Binds 18080 itself and stops it at the end, since AppCase's shared server is not used
		// here.
		HotUpdateServer server = new HotUpdateServer(18080);
		// forceupdate 0 keeps the negative button, so both labels print; no file is served at
		// /Gjwow.apk, so only the dialog is shown.
		server.answer = "{\"result\":0,\"desc\":\"新版本\",\"updatetype\":1,\"forceupdate\":0,\"url\":\"" + server.url("/Gjwow.apk") + "\"}";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		Robolectric.buildActivity(Gjwow.class).setup();
		// The same 250 rounds of 20 ms as AppCase.waitFor, idling the main looper until some alert
		// dialog exists.
		for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// If no dialog appeared in time, dialog is null and this line throws instead of printing.
		System.out.println("dialog: " + shadowOf(dialog).getTitle() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
				+ "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		// Stops the server at once, with no wait for open exchanges.
		server.stop();
	}
}
