package com.belsanex.cn.ganga.b;

// Told each state of a request.
public interface s {
	void a(d state);
}
