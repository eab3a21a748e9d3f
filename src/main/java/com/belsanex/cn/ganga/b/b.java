package com.belsanex.cn.ganga.b;

// A request; a.a only makes one.
public class b {
}
