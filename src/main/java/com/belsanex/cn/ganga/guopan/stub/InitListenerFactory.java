package com.belsanex.cn.ganga.guopan.stub;

import com.belsanex.cn.ganga.base.IInitListener;

// Nothing in this build registers an init listener, so there is none to give.
final class InitListenerFactory {
	private static IInitListener initListener;

	static IInitListener getInitListener() {
		return initListener;
	}
}
