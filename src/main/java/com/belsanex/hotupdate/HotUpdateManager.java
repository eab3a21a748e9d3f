/*
 * Coordinates an app self-update. init collects device and package details and posts them to the
 * check URL on a ServerCheckTask thread, and the reply fills downloadUrl, updateType and
 * forceUpdate. startUpdate downloads on a DownloadTask thread. A patch (updateType 0) is then
 * merged with the installed apk by PatchTask, while a full apk is checked right away; both paths
 * end in verifySignature. Worker threads report through postMessage to UpdateHandler: 0 means the
 * check is done, 1 and 2 end the update, 4 is a progress percent, and 5 means ready to install.
 */
package com.belsanex.hotupdate;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.belsanex.hotupdate.info.AppEnvironment;
import com.belsanex.hotupdate.util.ApkInstaller;
import com.belsanex.hotupdate.util.DeviceInfo;
import com.belsanex.hotupdate.util.ShellHttpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HotUpdateManager {

	String logTag = "hotupdate";

	public Activity activity;

	private static HotUpdateManager instance;

	// apk merged from the source apk and the patch
	public static String patchedApkPath = "";
	public String downloadUrl = "";

	public HotUpdateListener listener;

	/**
	 * Set from the server reply's "updatetype"; it selects both the default file name and the step
	 * that follows the download.
	 */
	public int updateType = 0; // 0: patch, otherwise full apk

	public int forceUpdate = 0; // 1: forced update

	private int apkFlag = 0; // 1: source apk not found

	String sourceApkPath = "";
	private Handler handler;
	private String packageName = "";
	/**
	 * Starts as the storage directory, but downloadFile replaces it with the full path of the
	 * downloaded file, which PatchTask and verifySignature then read.
	 */
	public static String storageDir;
	private String userId = "";

	static {
		// Loaded once, when the class initializes; if the library is missing, class initialization
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("ApkPatchLibrary");
		// Fixed output path for the merged apk; each PatchTask run deletes it and writes it again.
		patchedApkPath = AppEnvironment.getStoragePath() + "/" + "GangaDemoNew.apk";
		storageDir = AppEnvironment.getStoragePath();
	}

	public HotUpdateManager() {
		// A Handler built with no arguments binds to the Looper of the calling thread, so the
		// first getInstance call must come from a thread with a Looper, normally the main thread,
		// where all listener callbacks then run.
		handler = new UpdateHandler(this); 
	}

	public static HotUpdateManager getInstance() {

		// The lock covers both the check and the creation, so concurrent first calls share one
		// instance.
		synchronized (HotUpdateManager.class) {
			if (instance == null) {
				instance = new HotUpdateManager();
			}
		}

		return instance;
	}
	
	/**
	 * Percent-encodes the characters above 255 in the url.
	 */
	private static String encodeUrl(String url) {
		char[] charArray = url.toCharArray();

		StringBuffer sb = new StringBuffer();

		for (char c : charArray) {
			// Characters up to 255, spaces included, pass through unchanged; each character above
			// 255 becomes its UTF-8 bytes as %XX escapes, for example three escapes for one CJK
			// character.
			if (c > 255) {
				try {
					sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				sb.append(c);
			}
		}

		return sb.toString();
	}

	public static void startInstallThread() {
		ApkInstaller installer = new ApkInstaller();
		installer.start();
	}

	public final void postMessage(int what, String desc) {
		Message pmsg = new Message();
		pmsg.what = what;
		pmsg.obj = desc;
		// Worker threads call this, and the handler delivers each message on its own thread in the
		// order sent.
		handler.sendMessage(pmsg);
	}

	public final void init(Activity activity_, String checkUrl,HotUpdateListener outHotupdateListener) {
		activity = activity_;
		listener = outHotupdateListener;
		AppEnvironment.checkUrl = checkUrl;
		packageName = activity.getPackageName();
		sourceApkPath = ShellHttpUtils.getApkPath(activity, packageName);
		DeviceInfo.init(activity);

		File file = new File(sourceApkPath);
		// A missing installed apk is reported to the server as apkflag 1.
		if (!file.exists()) {
			this.apkFlag = 1;
		}
		// init must run before startUpdate or verifySignature, because it sets activity,
		// packageName and sourceApkPath.
		requestServerCheck();
	}
	
	public final void init(Activity activity_, String checkUrl, String userId,HotUpdateListener outHotupdateListener) {
		activity = activity_;
		listener = outHotupdateListener;
		AppEnvironment.checkUrl = checkUrl;
		this.userId = userId;
		packageName = activity.getPackageName();
		sourceApkPath = ShellHttpUtils.getApkPath(activity, packageName);
		DeviceInfo.init(activity);
		
		File file = new File(sourceApkPath);
		if (!file.exists()) {
			this.apkFlag = 1;
		}
		requestServerCheck();
	}

	private void requestServerCheck() {
		JSONObject jo = new JSONObject();
		// If a put fails, the fields after it are missing, but the partial request is still sent.
		try {
			jo.put("imei", DeviceInfo.getImei());
			jo.put("imsi", DeviceInfo.getImsi());
			jo.put("model", DeviceInfo.getModel());
			jo.put("androidver", DeviceInfo.getOsVersion());
			jo.put("appid", AppEnvironment.getAppId(activity));
			jo.put("apkversion", AppEnvironment.getVersionCode(activity));
			jo.put("packagename", AppEnvironment.getPackageName(activity));
			jo.put("apksign", ShellHttpUtils.getCertificateHex(sourceApkPath));
			jo.put("channelname", AppEnvironment.getChannelName(activity));
			jo.put("apkflag", apkFlag);
			// userId starts empty, so the shorter init leaves userid out; a userId set by an
			// earlier longer init stays on the singleton.
			if(!userId.isEmpty()){
				jo.put("userid", userId);
			}
			Log.e(logTag, jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new Thread(new ServerCheckTask(this,jo)).start();
	}

	public final void downloadFile(String fileUrl, String saveDir) {
		// saveDir is stored and then extended with the file name further down, so when this method
		// finishes storageDir names the downloaded file.
		storageDir = saveDir;
		int fileSize = -1;

		File file;
		String fileName;
		if (fileUrl.endsWith(".apk") || fileUrl.endsWith(".patch")) {
			fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		} else {
			if (updateType == 0) // patch
			{
				fileName = "downloadFile.patch";
			} else
			{
				fileName = "downloadFile.apk";
			}
		}
		storageDir += "/" + fileName;
		file = new File(storageDir);
		// An old file is removed first so the new download starts from an empty file.
		if (file.exists()) {
			file.delete();
		}
		
		String encodeUrl = encodeUrl(fileUrl);
		
		HttpURLConnection conn = null;
		BufferedInputStream inStream = null;
		FileOutputStream fs = null;
		long downloadFileSize = 0;
		try {
			URL url = new URL(encodeUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.connect();
			byte[] buffer = new byte[1024];
			int code = conn.getResponseCode();
			Log.e(logTag, "code = " + code);
			if (code == 200) {
				fileSize = conn.getContentLength();
				// getContentLength returns -1 when the length header is missing, and that is
				// reported as the same error as an empty file; finally still disconnects after the
				// return.
				if (fileSize <= 0) {
					postMessage(2, "下载文件不存在");
					return;
				}
				inStream = new BufferedInputStream(conn.getInputStream());
				fs = new FileOutputStream(storageDir);
				int length = 0;
				while ((length = inStream.read(buffer)) != -1) {
					fs.write(buffer, 0, length);
					downloadFileSize += length;
					// For example, 300 KB read out of 1200 KB gives 25. Only values from 1 to 99
					// are posted, and the same percent can be posted after several 1024-byte
					// reads.
					long numread = downloadFileSize * 100 / fileSize;
					if (numread > 0 && numread < 100) {
						postMessage(4, String.valueOf(numread));
					}
				}
				// The patch path continues on PatchTask, which posts 5 or 2 itself; a full apk is
				// verified here on the download thread.
				if (updateType == 0)
				// patch
				{
					PatchTask patchTask = new PatchTask(this);
					patchTask.start();
				}
				else {
					if (verifySignature()) {
						 postMessage(5, "");
					} else {
						postMessage(2, "签名校验失败");
						return;
					}
				}
			} else {
				// Any status other than 200 ends the download with error message 2.
				postMessage(2, "下载地址连接失败"); 
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(logTag, "MalformedURLException: " + e.getMessage());
			postMessage(2, "下载地址错误");
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(logTag, "IOException: "+e.getMessage());
			postMessage(2, "下载文件失败");
		} finally {
			try {
				if (fs != null) {
					fs.close();
				}
				if (inStream != null) {
					inStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Without a completed server check, downloadUrl is empty, new URL throws
	 * MalformedURLException, and the listener receives error 2.
	 */
	public final void startUpdate() {
		DownloadTask downloadTask = new DownloadTask(this);
		new Thread(downloadTask).start();
	}

	/**
	 * Compares the certificate of the new apk (the patched apk, or the downloaded full apk)
	 * with the signature of the installed package.
	 * 
	 * @return true if both are present and equal
	 */
	public final boolean verifySignature() {
		// For a full apk, storageDir is the path downloadFile left pointing at the downloaded
		// file.
		String newApkPath = (updateType == 0) ? patchedApkPath : storageDir;
		String signatureNew = ShellHttpUtils.getCertificateHex(newApkPath);
		String signatureSource = null;
		// Scans all installed packages for this app's package name and takes only its first
		// signature.
		List packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
		
		Iterator it = packages.iterator();
		while (it.hasNext()) {
			PackageInfo tempPackageInfo = (PackageInfo) it.next();
			if (tempPackageInfo.packageName.equals(packageName)) {
				signatureSource = tempPackageInfo.signatures[0].toCharsString();
				break;
			}
		}
		// If either value is null or empty, the result is false, and both values are logged.
		if ((signatureNew != null && !TextUtils.isEmpty(signatureNew)) && (signatureSource != null && !TextUtils.isEmpty(signatureSource))) {
			if (signatureNew.equals(signatureSource)) {
				Log.e(logTag, "签名成功");
				return true;
			} else {
				Log.e(logTag, "signatureNew=" + signatureNew + "   signatureSource=" + signatureSource);
				return false;
			}
		} else {
			Log.e(logTag, "signatureNew=" + signatureNew + "   signatureSource=" + signatureSource);
			return false;
		}
	}
}
