/*
 * Helpers for the hot update: a blocking HTTP call, a lookup of an installed package's apk path,
 * and the hex of an apk's signing certificate. The path and certificate lookups log failures and
 * give an empty string or null, while the HTTP call lets IOException through.
 */
package com.belsanex.hotupdate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.HexFormat;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ShellHttpUtils {

	private static final String TAG = "hotupdate";

	/**
	 * Filled only by httpRequest; callers read it from the returned object.
	 */
	public byte[] body;

	/**
	 * Sends the request and gives back the answer's body, or null when the answer is not 200.
	 */
	public static ShellHttpUtils httpRequest(String method, String url, Map<String, String> headers, byte[] body) throws IOException {
		// The finally below disconnects on every path, including early returns and exceptions.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			// Connecting and each read wait at most 30 seconds, 30 * 1000 ms.
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			// A null body sends no request body, as for a GET.
			if (body != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			Log.e(TAG, method + " " + url + " code = " + code);
			if (code != 200) {
				return null;
			}
			ShellHttpUtils ret = new ShellHttpUtils();
			InputStream in = conn.getInputStream();
			ret.body = com.belsanex.cn.ganga.a.a.a(in, -1, 4096, null);
			in.close();
			return ret;
		} finally {
			conn.disconnect();
		}
	}

	public static String getApkPath(Context context, String packageName) {
		try {
			// sourceDir is the installed base apk's path; an unknown package is logged and gives
			// an empty string.
			return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getApkPath: " + e);
			return "";
		}
	}

	/**
	 * Lowercase hex of the DER bytes of the apk's first signing certificate (v1 jar signature),
	 * as Signature.toCharsString() gives it; null when the file is missing or unsigned.
	 */
	public static String getCertificateHex(String apkPath) {
		try (JarFile jar = new JarFile(apkPath)) {
			Certificate cert = null;
			Enumeration<JarEntry> entries = jar.entries();
			while (entries.hasMoreElements()) {
				JarEntry entry = entries.nextElement();
				// An entry's certificates are known only once its stream has been read through,
				// which is why the stream is handled before getCertificates is asked.
				InputStream in = jar.getInputStream(entry);
				com.belsanex.cn.ganga.a.a.a(in, -1, 4096, null);
				in.close();
				Certificate[] certs = entry.getCertificates();
				// The first certificate found on any entry is kept; later entries are still read
				// but don't replace it.
				if (cert == null && certs != null && certs.length > 0) {
					cert = certs[0];
				}
			}
			return cert == null ? null : HexFormat.of().formatHex(cert.getEncoded());
		} catch (Exception e) {
			Log.e(TAG, "getCertificateHex " + apkPath + ": " + e);
			return null;
		}
	}
}
