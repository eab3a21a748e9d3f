// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
	// 0 ready, 1 network error, 2 app id or key error, 3 game update
	public int mInitErrCode;
}
