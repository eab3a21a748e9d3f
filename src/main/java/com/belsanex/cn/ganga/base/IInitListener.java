/*
 * Told an init's result and message; InitListenerFactory is where one is looked up.
 */
package com.belsanex.cn.ganga.base;

public interface IInitListener {
	void onResponse(String result, String message);
}
