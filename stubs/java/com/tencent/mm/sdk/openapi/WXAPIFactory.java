// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a share service is not rebuilt.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		Log.i("WXAPI", "createWXAPI appId=" + appId);
		return req -> {
			WXMediaMessage m = req.message;
			String what = m.mediaObject instanceof WXTextObject ? "text=" + ((WXTextObject) m.mediaObject).text
					: m.mediaObject instanceof WXImageObject ? "imagePath=" + ((WXImageObject) m.mediaObject).imagePath : "";
			Log.i("WXAPI", "sendReq scene=" + req.scene + " " + what + " title=" + m.title + " description=" + m.description
					+ " thumb=" + (m.thumbData == null ? 0 : m.thumbData.length));
			// This only logs and returns true, whereas WeChat's SDK hands the request to WeChat.
			return true;
		};
	}
}
