// Stand-in for the cocos2d-x engine's native calls into the game (org.cocos2dx.lib): each logs what it got; the snapshot is a plain placeholder image.
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Cocos2dxHelper {
	private static final String TAG = "Cocos2dxHelper";
	public static boolean sHasEnterMainFrame = false;

	public static String nativeGameSnapshot() {
		// Always writes the same 16x16 black PNG to snapshot.png in the cache directory and
		// returns its path, whatever the game is showing, unlike a real snapshot of the game's
		// frame.
		File file = new File(Cocos2dxActivity.getContext().getCacheDir(), "snapshot.png");
		Bitmap bmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLACK);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Log.d(TAG, "nativeGameSnapshot " + file.getPath());
		return file.getPath();
	}

	public static boolean nativeHasEnterMainFrame() {
		Log.d(TAG, "nativeHasEnterMainFrame " + sHasEnterMainFrame);
		return sHasEnterMainFrame;
	}

	public static void nativeAskLogoutFromMainFrameToLoadingFrame() {
		Log.d(TAG, "nativeAskLogoutFromMainFrameToLoadingFrame");
	}

	public static void nativeNotifyPlatformLoginResult(int result, String uin, String session, String nickName) {
		Log.d(TAG, "nativeNotifyPlatformLoginResult " + result + " " + uin + " " + session + " " + nickName);
	}

	public static void nativeNotifyPlatformGameUpdateResult(int updateInfo, int maxVersionCode, int localVersionCode, String downloadUrl) {
		Log.d(TAG, "nativeNotifyPlatformGameUpdateResult " + updateInfo + " " + maxVersionCode + " " + localVersionCode + " " + downloadUrl);
	}

	public static void nativeNotifyPlatformPayResult(int result, String orderSerial, String productId, String productName, float price, float orignalPrice, int count, String description) {
		Log.d(TAG, "nativeNotifyPlatformPayResult " + result + " " + orderSerial + " " + productId + " " + productName + " " + price + " " + orignalPrice + " " + count + " " + description);
	}
}
