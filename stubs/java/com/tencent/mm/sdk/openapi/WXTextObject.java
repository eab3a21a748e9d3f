// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a share service is not rebuilt.
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
