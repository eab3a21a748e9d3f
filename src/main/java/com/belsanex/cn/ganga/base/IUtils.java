package com.belsanex.cn.ganga.base;

public final class IUtils {
	// As README says, no decoder is written for strings hidden as bytes, so
	// this gives no text back: callers see null.
	public static String bytesToString(byte[] bytes) {
		return null;
	}
}
