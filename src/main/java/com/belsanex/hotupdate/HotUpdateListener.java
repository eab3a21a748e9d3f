/*
 * Callbacks for a hot update's start, download progress, install step and end.
 */
package com.belsanex.hotupdate;

public interface HotUpdateListener {

	void onDownLoadProgress(int progress);

	void onHotupdateEnd(int status, String message, boolean forced);

	void onHotupdateStart(boolean forced);

	void onStartInstall();
}
