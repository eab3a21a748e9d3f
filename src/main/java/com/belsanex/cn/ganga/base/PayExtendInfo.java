/*
 * Carries one payment from SFOnlineHelper.pay to GuopanPayExtend: price, count, item, callback
 * data and the listener PayResultRunnable reports to.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayExtendInfo extends PayInfo {
	public SFOnlinePayResultListener payCallback;
	public boolean isCharge;
	// fen
	public int unitPrice;
	public int defaultCount;
	public String itemName;
	public String callbackInfo;
	// the exchange rate as text
	public String remain;
}
