/*
 * Writes a message to the Android log at error level under the tag.
 */
package com.belsanex.cn.ganga.d;

import android.util.Log;

public final class c {
	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}
}
