/*
 * Android helpers the game calls with a Handler: checking for and opening WeChat, showing a dialog
 * when it is missing, and restarting the app. The handler runs the dialog and the process kill on
 * its thread.
 */
package com.brinetor;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Process;

public class GameActivityHelper {

	static final String WECHAT = "com.tencent.mm";

	public static boolean isInstallWeChat(Context ctx, Handler handler) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that isn't installed,
			// which gives the false case.
			ctx.getPackageManager().getPackageInfo(WECHAT, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void noWeChatDialog(Context ctx, Handler handler) {
		handler.post(() -> new AlertDialog.Builder(ctx).setTitle("提示").setMessage("您还没有安装微信").setPositiveButton("确定", null).show());
	}

	public static void openWeChat(Context ctx, Handler handler) {
		Intent it = ctx.getPackageManager().getLaunchIntentForPackage(WECHAT);
		// A null launch intent means WeChat isn't installed or can't be started, so the dialog is
		// shown instead.
		if (it == null) {
			noWeChatDialog(ctx, handler);
			return;
		}
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(it);
	}

	// Schedules the app's launch intent a second later, then ends the process.
	public static void requestRestart(Context ctx, Handler handler) {
		Intent it = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		PendingIntent pi = PendingIntent.getActivity(ctx, 0, it, PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi);
		// Posted, so the alarm above is already set when the process ends.
		handler.post(() -> Process.killProcess(Process.myPid()));
	}
}
