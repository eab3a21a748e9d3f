// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

public class GPUserResult {
	public static final int LOGIN_OK = 0;
	public static final int LOGIN_FAILED = 1;
	public static final int LOGOUT = 2;
	public int mErrCode;
}
