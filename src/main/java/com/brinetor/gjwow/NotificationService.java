/*
 * While it runs, the service listens for its action broadcast: a clear extra drops every pending
 * post and removes the shown notification, and otherwise title and message are posted after
 * delayminite minutes on the main thread. Every post uses the same id, so a new one replaces the
 * last shown.
 */
package com.brinetor.gjwow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.cmcx.shxjl.R;

// Posts the game's delayed notifications, asked for by the broadcast action below while it runs.
public class NotificationService extends Service {

	static final String TAG = "NotificationService";
	static final String ACTION = "com.brinetor.dragonb.notificationservice";
	static final String CHANNEL = "push";
	static final int ID = 1;

	/**
	 * Main-looper handler, so delayed posts run on the main thread and can all be dropped at once.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("clear", false)) {
				Log.i(TAG, "clear");
				mHandler.removeCallbacksAndMessages(null);
				getManager().cancel(ID);
				return;
			}
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			int minutes = intent.getIntExtra("delayminite", 0);
			Log.i(TAG, "push in " + minutes + " min: " + title + " " + message);
			// Minutes become milliseconds in a long, so large delays don't overflow int; 30
			// minutes gives 1,800,000 ms.
			mHandler.postDelayed(() -> post(title, message), minutes * 60000L);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(ACTION);
		// The overload with an export flag exists from API 33; RECEIVER_EXPORTED lets other apps
		// send the broadcast.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(mReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// Pending posts are dropped before the receiver goes, so none runs after the service ends.
		mHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private NotificationManager getManager() {
		return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	private void post(String title, String message) {
		NotificationManager nm = getManager();
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			// From API 26 a notification needs a channel; creating an existing channel again only
			// updates its name, so doing it on each post is allowed.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(this, CHANNEL);
		} else {
			b = new Notification.Builder(this);
		}
		b.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(message);
		nm.notify(ID, b.build());
	}
}
