package com.belsanex.cn.ganga.d;

import java.io.ByteArrayOutputStream;

// The buffer an answer's bytes are written to.
public class f extends ByteArrayOutputStream {
	public byte[] a() {
		return toByteArray();
	}
}
