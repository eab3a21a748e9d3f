/*
 * Lazily created singleton; instance makes it on the first call and returns that one after.
 */
package com.brinetor.gjwow;

//登录辅助
public class LoginHelper {
	private static LoginHelper mInstance = null;

	private LoginHelper() {
	}

	public static LoginHelper instance() {
		if(mInstance == null)
			mInstance = new LoginHelper();
		return mInstance;
	}
}
