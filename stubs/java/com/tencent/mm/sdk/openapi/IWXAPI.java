// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a share service is not rebuilt.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean sendReq(SendMessageToWX.Req req);
}
