/*
 * Runnable that HotUpdateManager.startUpdate runs on a new thread to download the owner's
 * downloadUrl into the app storage path.
 */
package com.belsanex.hotupdate;

import com.belsanex.hotupdate.info.AppEnvironment;

final class DownloadTask implements Runnable {

	private HotUpdateManager owner;

	DownloadTask(HotUpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// downloadUrl holds whatever ServerCheckTask last stored, and it is still empty if the
		// server check has not answered yet.
		owner.downloadFile(owner.downloadUrl, AppEnvironment.getStoragePath());
	}
}
