// Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib): the engine is not rebuilt; only what GameActivity uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brinetor.PlatformAndGameInfo;
import com.brinetor.gjwow.GameInterface;

public abstract class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";
	private static Context sContext = null;
	public Cocos2dxGLSurfaceView mGLSurfaceView;
	public Handler mGameAppStateHandler;
	public boolean mIsTempShortPause = false;
	public boolean mIsOnPause = false;
	public boolean mIsCocos2dxSurfaceViewCreated = false;
	public boolean mIsRenderCocos2dxView = true;
	public String mAppDataExternalStorageFullPath;
	public String mAppDataExternalStorageResourcesFullPath;
	public String mAppDataExternalStorageCacheFullPath;
	private Handler mMainThreadHandler;
	private ProgressDialog mWaitingDialog;

	/**
	 * Shows a plain view with no renderer or native engine behind it, unlike cocos2d-x, whose
	 * activity sets up a GL surface view with its renderer here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		mIsCocos2dxSurfaceViewCreated = true;
		mMainThreadHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 17) {
					showToastMsgImp((String) msg.obj);
				}
			}
		};
	}

	@Override
	protected void onPause() {
		super.onPause();
		mIsOnPause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mIsOnPause = false;
	}

	public abstract void showToastMsgImp(String msg);

	public void setOnTempShortPause(boolean pause) {
		mIsTempShortPause = pause;
	}

	public void setGameAppStateHandler(Handler handler) {
		mGameAppStateHandler = handler;
	}

	public Handler getMainThreadHandler() {
		return mMainThreadHandler;
	}

	/**
	 * This runs the task at once on the calling thread, because this stub's view runs queued
	 * events immediately; a real GLSurfaceView runs them later on its render thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		mGLSurfaceView.queueEvent(runnable);
	}

	public void initAndroidContext(View glView, View popupView) {
		Log.d(TAG, "initAndroidContext " + glView + " " + popupView);
		setContentView(glView);
		if(popupView != null) {
			addContentView(popupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void showWaitingView(boolean show, int ticker, String text) {
		Log.d(TAG, "showWaitingView " + show + " " + ticker + " " + text);
		if(show) {
			if(mWaitingDialog == null) {
				mWaitingDialog = new ProgressDialog(this);
			}
			mWaitingDialog.setMessage(text);
			mWaitingDialog.show();
		}
		else if(mWaitingDialog != null) {
			mWaitingDialog.dismiss();
		}
	}

	public void openUrlOutside(String url, String content) {
		Log.d(TAG, "openUrlOutside " + url + " " + content);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void callPlatformLogin() {
		((GameInterface.IDragonb) this).getPlatformSDK().callLogin();
	}

	public void callPlatformSupportThirdShare(String content, String imgPath) {
		PlatformAndGameInfo.ShareInfo info = new PlatformAndGameInfo.ShareInfo();
		info.content = content;
		info.img_path = imgPath;
		((GameInterface.IDragonb) this).getPlatformSDK().callPlatformSupportThirdShare(info);
	}

	// Public: android-all 15's Context already holds a public (hidden) destroy().
	public void destroy() {
		finish();
	}

	public static Context getContext() {
		return sContext;
	}
}
