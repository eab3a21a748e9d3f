/*
 * Receives broadcasts for pushed dialog messages; onReceive takes no action on them.
 */
package com.brinetor.gjwow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//推送对话框消息接收
public class DialogMsgReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
