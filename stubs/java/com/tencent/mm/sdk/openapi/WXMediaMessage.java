// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a share service is not rebuilt.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
