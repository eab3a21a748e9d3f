/*
 * Turns postMessage codes into HotUpdateListener calls on the handler's thread. init must have set
 * the listener before any message arrives. End codes are remapped: message 1 becomes
 * onHotupdateEnd(2), message 2 becomes 3, and message 3 becomes 1.
 */
package com.belsanex.hotupdate;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	private HotUpdateManager owner;

	UpdateHandler(HotUpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 服务器检测完毕
		{
			// Only forceUpdate 1 counts as forced; any other value passes false.
			owner.listener.onHotupdateStart(owner.forceUpdate == 1);
			break;
		}
		case 1:
		{
			String desc = (String) msg.obj;
			owner.listener.onHotupdateEnd(2, desc,
					owner.forceUpdate == 1);
			break;
		}
		case 2: // 错误
		{
			String desc = (String) msg.obj;
			owner.listener.onHotupdateEnd(3, desc,
					owner.forceUpdate == 1);
			break;
		}
		case 3:
		{
			String desc = (String) msg.obj;
			owner.listener.onHotupdateEnd(1, desc,
					owner.forceUpdate == 1);
			break;
		}
		case 4: // 获取下载进度
		{
			String num = (String) msg.obj;
			// Parses the percent string posted by downloadFile, which is always a number from 1 to
			// 99.
			owner.listener.onDownLoadProgress(Integer.valueOf(num));
			break;
		}
		case 5: //安装apk回调
			owner.listener.onStartInstall();
			break;
		}
	}
}
