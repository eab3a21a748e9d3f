package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

public abstract class PayExtend {
	public abstract void payExtend(Context context, PayInfo payInfo);

	// Makes the order with a new unique id; extra is unused here.
	protected void createOrder(Context context, PayExtendInfo payInfo, DoAfter doAfter, Object extra) {
		SFOrder order = new SFOrder();
		order.orderId = UUID.randomUUID().toString().replace("-", "");
		doAfter.afterSuccess(order);
	}
}
