/*
 * Told whether an HTTP exchange worked, with the parsed IPR answer and a message.
 */
package com.belsanex.cn.ganga.base;

public interface IHttpListener {
	void response(boolean success, IPR ipr, String message);
}
