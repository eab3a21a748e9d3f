package com.belsanex.cn.ganga.c;

import java.util.HashMap;

// A parsed package: the messages found, by id.
public class p {
	final HashMap<Integer, c> messages = new HashMap<>();

	public c a(int id) {
		return messages.get(id);
	}
}
