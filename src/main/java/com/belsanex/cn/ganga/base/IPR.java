package com.belsanex.cn.ganga.base;

// A parsed server answer: the JSON body of its message.
public class IPR {
	public final String body;

	public IPR(String body) {
		this.body = body;
	}
}
