/*
 * Base for the app tests. Before each test it makes sure the local hot-update server is listening
 * on 18080, clears its answer and the paid flag, fakes mounted external storage with registered
 * stats, and launches Gjwow. Subclasses drive and read the app through idle, waitFor and logged.
 */
package com.cmcx.shxjl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.belsanex.hotupdate.stub.HotUpdateServer;
import com.flamingo.sdk.access.GPApiFactory;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the launcher activity as the program does, with the hot-update server stand-in on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * Static so the server is bound to 18080 once and shared by every test; a second bind to the
	 * same port would fail.
	 */
	protected static HotUpdateServer server;
	protected Gjwow game;

	@Before
	public void startGame() throws Exception {
		if (server == null) server = new HotUpdateServer(18080);
		// Reset before each launch so an answer set by an earlier test cannot reach this one; null
		// makes the check answer 404.
		server.answer = null;
		GPApiFactory.setPaid(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		game = start();
	}

	protected static Gjwow start() {
		Gjwow g = Robolectric.buildActivity(Gjwow.class).setup().get();
		idle();
		return g;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until done holds, for answers that come from other threads. */
	protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 250 rounds of 20 ms, about 5 seconds, idling the main looper after each sleep; the
		// last call tells whether done held in the end.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		return done.getAsBoolean();
	}

	/**
	 * True if any message under tag contains text, so a partial line is enough to match.
	 */
	protected static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}
}
