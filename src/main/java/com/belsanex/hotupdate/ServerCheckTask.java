/*
 * Posts the device report as UTF-8 JSON to AppEnvironment.checkUrl, stores the reply's url,
 * updatetype and forceupdate on the owner, and turns the reply's result into handler message 0, 1
 * or 2. A null response or an IOException posts nothing, so the listener receives no callback in
 * those cases.
 */
package com.belsanex.hotupdate;

import android.util.Log;

import com.belsanex.hotupdate.info.AppEnvironment;
import com.belsanex.hotupdate.util.ShellHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

final class ServerCheckTask implements Runnable {
	private final JSONObject requestBody;
	private HotUpdateManager owner;
	
	ServerCheckTask(HotUpdateManager owner,JSONObject requestBody) {
		this.owner = owner;
		this.requestBody = requestBody;
	}

	@Override
	public void run() {
		try {
			ShellHttpUtils ret = ShellHttpUtils.httpRequest("POST", AppEnvironment.checkUrl, null, requestBody.toString().getBytes("UTF-8"));
			if (ret == null) {
				// 获取服务器信息失败 不做处理
				Log.e(owner.logTag,"请求热更新服务器，获取的数据为空");
			} else {
				Log.e(owner.logTag,"ret:"+new String(ret.body));
				// A missing "result" key counts as 0, so a reply of {} posts message 0 and starts
				// the update flow.
				int result = 0;
				 String desc = "";
				try {
					JSONObject jsonObject = new JSONObject(new String(ret.body));
					if (jsonObject.has("result"))
						result = jsonObject.getInt("result");
					if (jsonObject.has("desc"))
						desc = jsonObject.getString("desc");
					// These fields are stored before result is checked, so an error reply can
					// still change downloadUrl or the forceUpdate flag passed with message 2.
					if (jsonObject.has("url"))
						owner.downloadUrl = jsonObject.getString("url");
					if (jsonObject.has("updatetype"))
						owner.updateType = jsonObject.getInt("updatetype");
					if (jsonObject.has("forceupdate"))
						owner.forceUpdate = jsonObject.getInt("forceupdate");
				} catch (JSONException e) {
					e.printStackTrace();
					result = 2;
					desc = "热更新服务器返回数据有误";
				}
				// Any result value outside 0 to 2 posts no message.
				if (result == 0) {
					owner.postMessage(0, "");
				} else if (result == 1) {
					owner.postMessage(1, desc);
				} else if (result == 2) {
					owner.postMessage(2, desc);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
