// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

public class GPPayResult {
	public static final int PAID = 0;
	public static final int NOT_PAID = 1;
	public int mErrCode;
	// the payment's serial number
	public String mSerialNumber;
}
