/*
 * The constructor starts the work on a new thread, so creating the object starts the download; the
 * installer opens on the UI thread only after both streams are closed.
 */
package com.brinetor.gjwow;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.a.a;
import com.belsanex.hotupdate.util.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

// Downloads an apk into the app's external files, then opens the package installer with it.
public class DownloadApk {

	static final String TAG = "DownloadApk";

	public DownloadApk(final Activity activity, final String url) {
		new Thread(() -> {
			// The file name is the part after the URL's last slash, so a query string stays in it.
			File file = new File(activity.getExternalFilesDir(null), url.substring(url.lastIndexOf('/') + 1));
			try (InputStream in = new URL(url).openConnection().getInputStream(); OutputStream out = new FileOutputStream(file)) {
				a.a(in, out, 4096, null);
			} catch (Exception e) {
				Log.e(TAG, "download failed: " + url, e);
				return;
			}
			Log.i(TAG, "downloaded " + file);
			activity.runOnUiThread(() -> ApkInstaller.install(activity, file.getAbsolutePath()));
		}).start();
	}
}
