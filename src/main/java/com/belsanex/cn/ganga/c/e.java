package com.belsanex.cn.ganga.c;

// The message registered for an id; r fills its JSON body.
public class e {
	public final int id;
	String body;

	public e(int id) {
		this.id = id;
	}

	public String a() {
		return body;
	}
}
