package com.belsanex.cn.ganga.d;

// Told how many bytes were just copied.
public interface h {
	void a(int count);
}
