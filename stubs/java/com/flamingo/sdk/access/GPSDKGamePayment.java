// Stand-in for the Guopan channel SDK (com.flamingo.sdk.access): sign-in and billing are not rebuilt.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment {
	public String mItemName;
	public String mPaymentDes;
	// yuan
	public float mItemPrice;
	public Activity mCurrentActivity;
	public String mSerialNumber;
	public String mItemId;
	public String mReserved;
	public String mPlayerNickName;
	public String mServerId;
	public String mServerName;
	public float mRate;
}
