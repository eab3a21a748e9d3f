/*
 * Payment outcomes; PayResultRunnable calls onSuccess with the serial number or onFailed with the
 * error code.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String orderId);

	void onOderNo(String orderNo);

	void onFailed(String errorCode);
}
