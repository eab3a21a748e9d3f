package com.belsanex.cn.ganga.c;

// A message of a package: a holds the registered message with its body.
public class c {
	public e a;
}
