/*
 * Turns a Guopan pay result into a call on the listener kept in the owner's payInfo: PAID passes
 * the serial number to onSuccess, and any other code goes to onFailed as text.
 */
package com.belsanex.cn.ganga.guopan.stub;

import com.flamingo.sdk.access.GPPayResult;

final class PayResultRunnable implements Runnable {
	private final GuopanPayExtend owner;
	private final GPPayResult result;

	PayResultRunnable(GuopanPayExtend owner, GPPayResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (result.mErrCode == GPPayResult.PAID) {
			owner.payInfo.payCallback.onSuccess(result.mSerialNumber);
		} else {
			owner.payInfo.payCallback.onFailed(String.valueOf(result.mErrCode));
		}
	}
}
