/*
 * Told how exit went; SFOnlineHelper.exit always calls onNoExiterProvide.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean exited);

	void onNoExiterProvide();
}
