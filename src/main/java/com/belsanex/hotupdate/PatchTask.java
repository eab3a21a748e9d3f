/*
 * Thread that merges the downloaded patch with the installed apk into patchedApkPath and then
 * checks the result's signature. It posts 5 when the check passes and 2 with a reason otherwise.
 * downloadFile starts it once a patch download completes.
 */
package com.belsanex.hotupdate;

import android.util.Log;

import com.cundong.utils.PatchUtils;

import java.io.File;

final class PatchTask extends Thread {

	private HotUpdateManager owner;

	PatchTask(HotUpdateManager owner) {
		this.owner = owner;
	}
	 
	@Override
	public void run() {
		File newApk = new File(HotUpdateManager.patchedApkPath); // 要修复成新的apk
		if (newApk.exists()) {
			 newApk.delete();
		}
		// Takes the installed apk, the output path, and storageDir, which downloadFile left
		// pointing at the patch file. Result 0 means success; any other value is reported as a
		// merge failure.
		int patchResult = PatchUtils.patch(owner.sourceApkPath, HotUpdateManager.patchedApkPath, HotUpdateManager.storageDir);
		Log.e(owner.logTag,"patchResult = "+patchResult);
		if (patchResult == 0) { // 合成新apk成功
			 if(owner.verifySignature()){
			 // 直接启动安装新的apk
			 owner.postMessage(5, "");
			 } else {
			 owner.postMessage(2, "签名校验失败");
			 return;
			 }
		} else {
			owner.postMessage(2, "合成新apk失败");
			return;
		}
	 }
	}
