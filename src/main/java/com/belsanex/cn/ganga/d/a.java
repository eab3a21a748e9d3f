package com.belsanex.cn.ganga.d;

import android.util.Base64;

public final class a {
	// Base64 decoding; flags as android.util.Base64 takes them.
	public static byte[] a(byte[] data, int flags) {
		return Base64.decode(data, flags);
	}
}
