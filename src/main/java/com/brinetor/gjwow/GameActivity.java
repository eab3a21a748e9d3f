/*
 * Runs the Cocos2d-x game as an Android activity and connects it to the SFOnlineHelper login and
 * pay SDK, the WeChat share API, a notification service and a hot-update SDK. onCreate stores this
 * instance in static fields (Instance, mGameApp, mContext, mHandler), and the static entry points
 * for login, pay, role data, sharing and network queries use those fields, so they work only after
 * onCreate has run. Calls into the engine go through native methods; some are queued on the GL
 * thread with queueEvent or runOnGLThread, while SDK and dialog work is moved to the UI thread
 * with runOnUiThread. Version-check results are held back until notifyEnterGameAppState, and
 * lifecycle callbacks are passed on to SFOnlineHelper after the base class handles them.
 */
package com.brinetor.gjwow;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.cmcx.shxjl.R;
import com.brinetor.DeviceUtil;
import com.brinetor.GameActivityHelper;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.IStateManager;
import com.brinetor.NetworkUtil;
import com.brinetor.PlatformAndGameInfo;
import com.brinetor.ShakeLisenter;
import com.brinetor.WXUtil;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.hotupdate.HotUpdate;
import com.belsanex.hotupdate.HotUpdateListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

//游戏基类
public class GameActivity extends Cocos2dxActivity implements GameInterface.IDragonb, MediaPlayer.OnCompletionListener{
	protected GameConfig mGameCfg = null;
	/**
	 * onCreate moves this manager to state 2 and destroy moves it to state 0. destroy then nulls
	 * it, so it must not be used after destroy.
	 */
	private IStateManager mStateMgr = new GameStateManager(8, this);
	protected IPlatformLoginAndPay mPlatform = null;
	/**
	 * elapsedRealtime in milliseconds of the menu press that opened the current screenshot window.
	 * It stays 0 until the first counted press.
	 */
	private long mLastMenuKeyDownTimeMillis = 0;
	/**
	 * 0 or 1. A value of 1 means a first menu press was counted, so the next press within 3000 ms
	 * of mLastMenuKeyDownTimeMillis takes a screenshot.
	 */
	private long mRecentPressMenuKeyDownCount = 0;
	/**
	 * Set from getMainHandler in onCreate. The static WeChat and restart helpers pass it to
	 * GameActivityHelper.
	 */
	static Handler mHandler;
	/**
	 * Created lazily by the first hot-update progress callback, then reused for later progress
	 * updates and dismissed when the update ends.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * Becomes true in notifyEnterGameAppState. Until then, version-check results are stored in
	 * mVersionResult instead of being passed to native code.
	 */
	private boolean mHaveEnteredGameAppState = false;
	/**
	 * Holds at most one pending version result, the latest one received. It is replayed and
	 * cleared once the game app state is entered.
	 */
	private PlatformAndGameInfo.VersionInfo mVersionResult;
	/**
	 * Received in initCocos2dxAndroidContext. onTimeToShowCocos2dxContentView sends its delayed
	 * message to this handler.
	 */
	private Handler mGameContextStateHandler;
	private ShakeLisenter mShakeListener = null;	
	private boolean videoWorldViewPause = false;
	/**
	 * This and the static fields below are assigned to the current activity in onCreate. Static
	 * methods read them without a null check.
	 */
	private static Cocos2dxActivity context;
	static GameActivity mGameApp;
	static Context mContext;
	public static String sdkId;
	
	static final String TAG = GameActivity.class.getSimpleName();

	//推送
	private String appid = null;
	private String appsecret = null;
	private String appkey = null;
	/**
	 * Created in onCreate.
	 */
	private DialogMsgReceiver receiver = null;
	
	/**微信*/
	public static IWXAPI api;
	private static boolean canPressBack = true;
	// 判断用户是否安装微信客户端
	public static boolean weChatHave = false;	
	//微信分享成功
	public static boolean isShareSuccess = false;
	public static GameActivity Instance = null;

	static{
		// Runs when the class loads, so the native methods declared below can be found before any
		// instance or native call exists.
		System.loadLibrary("Gjwow");
	}
	
	private DownloadApk updateApk;
	
	static LoginHelper helper = null;
	
	/**
	 * Implemented in the library loaded above. Some callers in this class wrap these calls in
	 * GL-thread runnables, and others call them directly from SDK callbacks.
	 */
	public  static native void nativeOnLoginResult(int result, String userhid, String userhname, String token, String time);
	public static native void nativeNotifyTryUserRegistSuccess();
	public static native void nativeRequestGameSvrBindTryToOkUser(String qq, String code);
	public static native void nativeOnMotionShake();
	public static native void nativeOnPlayMovieEnd();
	public static native void nativeOnAndroidDeviceMessage(String cmd, String message);
	public static native void nativeOnShareEngineMessage(boolean success, String engine);
	
	/**
	 * Checks whether the notification service is already running. It scans every running service
	 * for one whose class name equals the same string that the notification broadcasts use as
	 * their action.
	 */
	public boolean isWorked(){  
	    ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);    
		// Integer.MAX_VALUE asks for all running services, so the scan is never cut short by the
		// limit.
		List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);  
	
	    for(int i = 0;i < infos.size();i++) {    
	    	String name = infos.get(i).service.getClassName();
	        if(name.equals("com.brinetor.dragonb.notificationservice")) {    
	            return true;  
	        }  
	    }
	    
	    return false; 
	}
	
	/**
	 * Sends a notification request to the notification service as a broadcast with message, title
	 * and delay extras. If the service is not running, it is started first and the broadcast is
	 * posted to the main handler, so it goes out on a later main-thread turn instead of during
	 * this call.
	 */
	@Override
	public void pushSysNotification(final String title, final String msg,	final int delayminute) {
		if(!isWorked()) {
			final String action = "com.brinetor.dragonb.notificationservice";
			
			 // The notification title is always the app_name string resource.
			 final String strTitle = getString(R.string.app_name);
			 
			final Intent intent_start = new Intent(this, NotificationService.class);
			this.startService(intent_start);
	
			Runnable pushSysNotificationTask = new Runnable() {
	            public void run() {
	    			Intent it = new Intent();
	    			it.setAction(action);
	    			 
	    			it.putExtra("message", msg);
	    			it.putExtra("title", strTitle);
	    			// The receiver must read this exact key spelling to get the delay in minutes.
	    			it.putExtra("delayminite", delayminute);
	    			sendBroadcast(it);
	    			
	    			Log.i("GameActivity", "pushSysNotification");
	            }
	        };
	        this.getMainHandler().post(pushSysNotificationTask);
		}
		else {
			final String action = "com.brinetor.dragonb.notificationservice";
			
			final String strTitle = getString(R.string.app_name);
			
			// The service is already running, so the broadcast is sent at once from the calling
			// thread.
			Intent it = new Intent();
			it.setAction(action);
			 
			it.putExtra("message", msg);
			it.putExtra("title", strTitle);
			it.putExtra("delayminite", delayminute);
			sendBroadcast(it);
			
			Log.i("GameActivity", "pushSysNotification");
		}

	}
	
	/**
	 * Same flow as pushSysNotification, but the broadcast carries only clear=true. It starts the
	 * service first and defers the broadcast when the service is not running.
	 */
	@Override
	public void clearSysNotification() {
		Log.i("GameActivity", "clearSysNotification");
		if(!isWorked()) {
			final String action = "com.brinetor.dragonb.notificationservice";
			
			final Intent intent_start = new Intent(this, NotificationService.class);
			this.startService(intent_start);

			Runnable clearSysNotificationTask = new Runnable() {
	            public void run() {
	    			Intent it = new Intent();
	        		it.setAction(action);
	        		
	        		it.putExtra("clear", true);
	        		sendBroadcast(it);
	                Log.i("GameActivity", "clearSysNotification");
	            }
	        };
	        this.getMainHandler().post(clearSysNotificationTask);
		}
		else {
			final String action = "com.brinetor.dragonb.notificationservice";

			Intent it = new Intent();
    		it.setAction(action);
 
    		it.putExtra("clear", true);
    		sendBroadcast(it);
            Log.i("GameActivity", "clearSysNotification");
		}

	}
	
	/**
	 * Reads a manifest meta-data value through Instance and returns it as a string. Non-string
	 * values such as numbers are converted with toString. It throws RuntimeException when the
	 * package lookup fails or the key is absent, so it needs Instance to be set by onCreate first.
	 */
	private static String getMetaDataValue(String name) {
		String apiKey = null;
		PackageManager pckManager = GameActivity.Instance.getPackageManager();
		try {
			ApplicationInfo aInfo = pckManager.getApplicationInfo(
					GameActivity.Instance.getPackageName(), PackageManager.GET_META_DATA);
			if (aInfo != null && aInfo.metaData != null) {
				Object value = aInfo.metaData.get(name);
				if (value != null) {
					apiKey = value.toString();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(
					"Could not read the name in the manifest file.", e);
		}
		// A key that is present with a null value is treated the same as a missing key.
		if (apiKey == null) {
			throw new RuntimeException("The name '" + name
					+ "' is not defined in the manifest file's meta data.");
		}
		return apiKey;
	}
	
	/**
	 * Returns def instead of throwing when the key is missing. It also returns def for any other
	 * RuntimeException from the lookup, including the case where Instance is still null.
	 */
	public static String getMetaDataValue(String name, String def) {
		String value;
		try {
			value = getMetaDataValue(name);
		} catch (RuntimeException e) {
			value = null;
		}
		return (value == null ? def : value);
	}

	@Override
	public void ShowAnnounce(final String url){
	}
	
	/**
	 * Passes the static context and main handler to GameActivityHelper, so it needs onCreate to
	 * have run.
	 */
	public static void openWeChat() {
		GameActivityHelper.openWeChat(mContext, mHandler);
		
	}

	public static void requestRestart() {
		GameActivityHelper.requestRestart(getContext(), mHandler);
	}

	
	/**
	 * Called when a movie ends. It shows the GL view that playMovie hid, then queues
	 * nativeOnPlayMovieEnd on the GL thread so the engine receives the event on its own thread.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i(TAG, "nativeOnPlayMovieEnd");
		GameActivity.mGameApp.mGLSurfaceView.setVisibility(View.VISIBLE);
		GameActivity.mGameApp.mGLSurfaceView.queueEvent(new Runnable() {
			@Override
			public void run() {
				GameActivity.nativeOnPlayMovieEnd();
		}});
		
	}
	public static void setShareSuccess(boolean b) {
		isShareSuccess = b;
	}

	/**
	 * Depends on mGameApp and on a platform SDK set through initPlatformSDK. Both this and
	 * isPlatformTryUser dereference them directly.
	 */
	public static void callPlatformBindUser(){
		mGameApp.getPlatformSDK().callBindTryToOkUser();
	}
	
	public static boolean isPlatformTryUser(){
		return mGameApp.getPlatformSDK().isTryUser();
	}
	
	public static void setWeChat(boolean b) {
		weChatHave = b;
	}
	
	/**
	 * Sends message code 30 with a ToolBar boolean to the inherited game app state handler, so
	 * that handler must already be set.
	 */
	public static void callToolBar(boolean enable){
		Message msg=new Message();
		Bundle data=new Bundle();
		data.putBoolean("ToolBar", enable);
		msg.setData(data);
		msg.what=30;
		mGameApp.mGameAppStateHandler.sendMessage(msg);
	}

	private static void paltformSharePerson(String trim, String path, int showCount) {
		Log.e("test", "paltformSharePerson1");

	}
	private static void createRole(String trim) {
		Log.e("test", "createRole1");
		Log.e("test", "createRole2");
	}
	
	/**
	 * Only hides the GL view, on the main thread. The path and skip flag are logged, and the view
	 * becomes visible again in onCompletion.
	 */
	public static void playMovie(final String path, final boolean needSkip){
		mGameApp.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, path);
				Log.i(TAG, needSkip+"");
				mGameApp.mGLSurfaceView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public static void receiveGameSvrBindTryToOkUserResult(int eRetType) {
		mGameApp.getPlatformSDK().receiveGameSvrBindTryToOkUserResult(eRetType);
	}
	
	/**
	 * Delegates to NetworkUtil with the static context and logs the result, as getMobileNetISP
	 * does.
	 */
	public static int getMobileNetType() {
		int type = NetworkUtil.getMobileNetType(mContext);
		Log.e(TAG, "getMobileNetType:" + type);
		return type;
	}
	
	public static int getMobileNetISP() {
		int type = NetworkUtil.getMobileNetISP(mContext);
		
		Log.e(TAG, "getMobileNetISP:" + type);
		return type;
	}
	
	
	/**
	 * Shares plain text to the WeChat timeline. If WeChat is not installed, it shows the helper's
	 * dialog and returns. If api is still null, it returns without feedback.
	 */
	public static void shareToFriends(final String text) {
		boolean isWX = GameActivityHelper.isInstallWeChat(mContext, mHandler);
		if(!isWX){
			GameActivityHelper.noWeChatDialog(mContext, mHandler);
			return;
		}
		if (null == api) {
			return;
		} else {
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = text;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);
			
		}
	}
	
	/**
	 * Shares an image file to the WeChat timeline, with a 100x100 thumbnail built from the same
	 * file. imgPath must point to an image that BitmapFactory can decode.
	 */
	public static void shareToFriends(final String imgPath, final String mess) {
		boolean isWX = GameActivityHelper.isInstallWeChat(mContext, mHandler);
		if(!isWX){
			GameActivityHelper.noWeChatDialog(mContext, mHandler);
			return;
		}
		if (null == api) {
			return;
		} else {
			Log.e(TAG, "============>" + imgPath);
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(imgPath);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			msg.description = mess;
			msg.title = "test title";

			// The full image is decoded only to build the thumbnail. It is scaled to exactly
			// 100x100 with filtering, and the aspect ratio is not kept.
			Bitmap localBitmap = BitmapFactory.decodeFile(imgPath);
			Bitmap bmp = Bitmap.createScaledBitmap(localBitmap, 100, 100, true);

			// The full-size bitmap is recycled once the scaled copy exists. Only the thumbnail is
			// encoded into thumbData.
			localBitmap.recycle();
			msg.thumbData = WXUtil.bmpToByteArray(bmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			api.sendReq(req);

		}
	}
	
	/**
	 * Same as the text shareToFriends, but the request targets a WeChat chat session instead of
	 * the timeline.
	 */
	private static void shareToPerson(final String text) {
		boolean isWX = GameActivityHelper.isInstallWeChat(mContext, mHandler);
		if(!isWX){
			GameActivityHelper.noWeChatDialog(mContext, mHandler);
			return;
		}
		if (null == api) {
			return;
		} else {
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = text;

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);

		}
	}
	
	/**
	 * Unlike the other share methods, this checks api before checking whether WeChat is installed.
	 * With a null api it therefore returns without showing the no-WeChat dialog.
	 */
	private static void shareToPerson(final String imgPath, final String mess) {
		if (null == api) {
			return;
		}
		boolean isWX = GameActivityHelper.isInstallWeChat(mContext, mHandler);
		if(!isWX){
			GameActivityHelper.noWeChatDialog(mContext, mHandler);
			return;
		}
		Log.e(TAG, "============>" + imgPath);
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imgPath);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		msg.description = mess;
		msg.title = "test title";

		Bitmap localBitmap = BitmapFactory.decodeFile(imgPath);
		Bitmap bmp = Bitmap.createScaledBitmap(localBitmap, 100, 100, true);

		localBitmap.recycle();
		msg.thumbData = WXUtil.bmpToByteArray(bmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * Opens the system share chooser for a screenshot and its text. Nothing happens for a null
	 * share. The temporary short pause is set before the chooser opens, and the intent is built
	 * and started on a new background thread.
	 */
	public void callSystemShare(final PlatformAndGameInfo.ShareInfo share) {
		if(null != share){
			super.setOnTempShortPause(true);
			
			new Thread(new Runnable() {
			    public void run() {
					Intent shareIntent = new Intent(Intent.ACTION_SEND); 
					Intent shareIntent1 = new Intent(Intent.ACTION_SEND_MULTIPLE);  
					shareIntent1.setType("image/png");  
					shareIntent.setType("image/png"); 
					ArrayList<Uri> imageUris = new ArrayList<Uri>();  
					shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "分享全民挂机");
					shareIntent1.putExtra(Intent.EXTRA_TEXT, share.content); 
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享全民挂机");  
					shareIntent.putExtra(Intent.EXTRA_TEXT, share.content); 
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" +share.img_path)); 
					imageUris.add(Uri.parse("file:///" + share.img_path));
					shareIntent1.putExtra(Intent.EXTRA_STREAM, imageUris);
					shareIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chooser wraps the single-image ACTION_SEND intent. It starts through
					// Cocos2dxActivity's static context with FLAG_ACTIVITY_NEW_TASK.
					Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent, "分享"));

					Log.d("callSystemShare", "android.intent.action.SEND");
			    }  
			}).start();
			
		}
	}
	
	/**
	 * Starts an SDK login on the UI thread. The listener is registered before login is called, so
	 * the SDK's success, failure and logout callbacks reach this code.
	 */
	public static void loginUseSdk() {
		Instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	SFOnlineHelper.setLoginListener(Instance.getActivity(), new SFOnlineLoginListener() {
					@Override
					public void onLoginSuccess(SFOnlineUser user, Object arg1) {
						String appId = user.getProductCode();
						String channelId = user.getChannelId();
						String userId = user.getChannelUserId();
						String channelUserToken = user.getToken();
						Log.e(TAG,"login success  appId = "+user.getProductCode());
						Log.e(TAG,"login success  channelId = "+user.getChannelId());
						Log.e(TAG,"login success  userId = "+user.getChannelUserId());
						Log.e(TAG,"login success  token = ***");
						// Result 0 is passed with the product code, channel id, channel user id
						// and token, in that order. The call runs on whichever thread the SDK uses
						// for the callback.
						nativeOnLoginResult(0, appId, channelId, userId, channelUserToken);
					}
					@Override
					public void onLoginFailed(String errorCode, Object arg1) {
						Log.e(TAG,"ssssssssssssss login false");
						Toast t = Toast.makeText(Instance, "账户登陆失败", Toast.LENGTH_SHORT);
						t.show();
					}
					@Override
					public void onLogout(Object arg0) {
						Log.e(TAG,"login out");
						// Logout is handled on the GL thread. It asks the engine to return to the
						// loading frame only if the main frame has been entered; otherwise nothing
						// happens.
						mGameApp.mGLSurfaceView.queueEvent(new Runnable() {
							public void run() {
								if(Cocos2dxHelper.nativeHasEnterMainFrame()) {
									Cocos2dxHelper.nativeAskLogoutFromMainFrameToLoadingFrame();
								}
							}
						});
					}
				});
            	SFOnlineHelper.login(Instance.getActivity(), "Login");
            }
        });
	}
	/**
	 * Reports a successful login (result 0) with only the user id to native code on the GL thread.
	 * The other three strings are empty.
	 */
	public void onLoginUseSdk(final String usrID,String extra) {
		mGameApp.mGLSurfaceView.queueEvent(new Runnable() {
				public void run() {
					nativeOnLoginResult(0,usrID,"","","");
			}
		});
	}
	/**
	 * Starts an SDK payment on the UI thread with the given price, product, count and callback
	 * data. Success and failure only show a toast. The order-number callback does nothing, and the
	 * engine is not told the result here.
	 */
	public static void showPayView(final int unitPrice,final String productNam,
			final int productCount,final String callbackInfo,final String callbackUrl) {
	
		Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG,"sssssssssssssssssssssssssss pay    " +unitPrice);
				Log.e(TAG,"sssssssssssssssssssssssssss pay    " +productNam);
				Log.e(TAG,"sssssssssssssssssssssssssss pay    " +productCount);
				Log.e(TAG,"sssssssssssssssssssssssssss pay    " +callbackInfo);
				Log.e(TAG,"sssssssssssssssssssssssssss pay    " +callbackUrl);
				SFOnlineHelper.pay(Instance.getActivity(), unitPrice, productNam, productCount,
						callbackInfo, callbackUrl, new SFOnlinePayResultListener() {
							@Override
							public void onSuccess(String orderId) {
								Log.e(TAG,"sssssssssssssssssssssssssss pay success");
								Toast t = Toast.makeText(Instance, "支付成功", Toast.LENGTH_SHORT);
								t.show();
							}
							
							@Override
							public void onOderNo(String arg0) {
								
							}
							
							@Override
							public void onFailed(String errorCode) {
								Log.e(TAG,"sssssssssssssssssssssssssss pay fail");
								Toast t = Toast.makeText(Instance, "支付失败", Toast.LENGTH_SHORT);
								t.show();					
							}
						});

			}
		});
	}
	/**
	 * Sends role data to the SDK on the UI thread. Each path starts a worker thread that waits one
	 * second before the SDK call, so the UI thread is not blocked by the wait.
	 */
	public static void showRoleView(final String roleId,final String roleName,
			final String roleLevel,final String zoneId,final String zoneName,
			final String balance,final String vip,final String partyName,
			final String roleCTime,final String roleLevelMTime,final String type) {
		Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG,"showRoleViewshowRoleView");
				// type must not be null. "enter" sends only the id, name, level and zone fields
				// through setRoleData. Any other type sends all ten fields as JSON through
				// setData, using type as the key.
				if(type.equals("enter")){
					Thread thread = new Thread(new Runnable() {

			            @Override
			            public void run() {
							try {
								Thread.sleep(1000);
								
								SFOnlineHelper.setRoleData(Instance.getActivity(), roleId, roleName, roleLevel,
										zoneId, zoneName);	 
			            	}  catch (InterruptedException e) {
								throw new RuntimeException(e);
							} 
							
			          		}  
			        });
			        thread.start(); 
				
				}else{
					
					Thread thread0 = new Thread(new Runnable() {

			            @Override
			            public void run() {
							try {
								Thread.sleep(1000);	
								// A JSONException is only printed, so the JSON sent may be missing
								// the fields that follow the one that failed.
								JSONObject json = new JSONObject();
								try {
									json.put("roleId",roleId);
									json.put("roleName",roleName);
									json.put("roleLevel",roleLevel);
									json.put("zoneId",zoneId);
									json.put("zoneName",zoneName);
									json.put("balance", balance);
									json.put("vip",vip);
									json.put("partyName",partyName);
									json.put("roleCTime", roleCTime);
									json.put("roleLevelMTime", roleLevelMTime);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								SFOnlineHelper.setData(mContext, type, json.toString());
			            	}  catch (InterruptedException e) {
								throw new RuntimeException(e);
							} 

			          		}  
			        });
					thread0.start();
				}
			}
		});

	}
	
	 /**
	  * Asks the launcher to create a home-screen shortcut through the INSTALL_SHORTCUT broadcast.
	  * Any exception is caught and ignored, so failure is silent.
	  */
	 public void addShortCut() { 
		try {
			Log.e("kuaijiefangshi", "addShortCut");
			Intent shortcut = new Intent( "com.android.launcher.action.INSTALL_SHORTCUT"); 
		    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,getResources().getString(R.string.app_name)); 
		    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON,Intent.ShortcutIconResource.fromContext(getApplicationContext(),R.drawable.ic_launcher)); 
		    // duplicate=false asks the launcher not to add a second shortcut if one already
		    // exists.
		    shortcut.putExtra("duplicate", false); 
		    Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher); 
		    shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes); 
		 
		    Intent intent = new Intent(Intent.ACTION_MAIN); 
		    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
		    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY); 
		    intent.addCategory(Intent.CATEGORY_LAUNCHER); 
		    // The launch intent targets the runtime class of this activity, so a subclass gets a
		    // shortcut to itself.
		    intent.setClass(this, this.getClass()); 
		    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent); 
		    Toast.makeText(this, "正在创建桌面快捷键", Toast.LENGTH_SHORT).show();
		    this.sendBroadcast(shortcut); 
		} catch (Exception e) {
		}
	}

	/**
	 * Sets up the activity. The base class is created first, then push meta-data is read, the
	 * static fields are filled, the state manager moves to state 2, and the SDK and hot update are
	 * started. The time this takes is logged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		final long t0 = System.currentTimeMillis();
		
		super.onCreate(savedInstanceState);
			
		//推送
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				appid = appInfo.metaData.getString("PUSH_APPID");
				appsecret = appInfo.metaData.getString("PUSH_APPSECRET");
				// The app key is read with get().toString() instead of getString, because
				// Bundle.getString returns null when the manifest stores the value as a number.
				appkey = appInfo.metaData.get("PUSH_APPKEY") != null ? appInfo.metaData.get("PUSH_APPKEY").toString() : null;
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		receiver = new DialogMsgReceiver();

		// The static handler and context must be set here, before any static helper that uses them
		// is called.
		GameActivity.mHandler = this.getMainHandler();
		GameActivity.mContext = this;
		
		mGameApp = this;

		mStateMgr.changeState(2);

		final long t = System.currentTimeMillis() - t0;
		Log.e(TAG, "onCreate cost time: " + t + " millis");
		// Instance has to be set before hotUpdate, which calls Instance.runOnUiThread and reads
		// meta-data through Instance.
		Instance = this;
		  
		context = this;
		helper = LoginHelper.instance();
		initSDK();
		
		hotUpdate();
	}
	/**
	 * Releases the platform SDK before the base class is destroyed, then moves the state manager
	 * to state 0 and drops it. mPlatform is nulled so later getters fall back to their defaults.
	 */
	@Override
	public void destroy() {
		Log.d(TAG, "call destroy");

		if(null != this.mPlatform) {
			Log.d(TAG, "mPlatform.unInit");
			this.mPlatform.unInit();
			this.mPlatform = null;
		}
		super.destroy();
		
		mStateMgr.changeState(0);
		mStateMgr = null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "call onStart");
        Log.e(TAG, "sssssssssssssssssssssssssss onStart");
	}

	/**
	 * Each lifecycle override lets the base class run first and then forwards the event to
	 * SFOnlineHelper. onRestart logs before calling the base class.
	 */
	@Override
	protected void onRestart() {
		Log.d(TAG, "call onRestart");
		super.onRestart();
		Log.e(TAG, "sssssssssssssssssssssssssss onRestart");
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "call onStop");
	          
        Log.e(TAG, "sssssssssssssssssssssssssss onStop");
        SFOnlineHelper.onStop(this);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "sssssssssssssssssssssssssss onResume");
		SFOnlineHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e(TAG,"sssssssssssssssssssssssssss onPause");
		SFOnlineHelper.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	/**
	 * Handles the back, power and menu keys. Back defers to the SDK's exit flow and always
	 * consumes the key. A long press on power is consumed. The menu key runs a double-press
	 * screenshot-and-share gesture while the game surface is active.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "onKeyDown, keyCode: " + keyCode + " getDownTime: " + event.getDownTime());
		
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// If the SDK reports that it exited, the activity finishes.
			SFOnlineHelper.exit(this, new SFOnlineExitListener() {
				
				@Override
				public void onSDKExit(boolean exited) {
					if(exited){
						Log.e(TAG,"sssssssssssssssssssssssssss onSDKExit");
						//强制关闭掉
						Instance.finish();
					}
				}
				
				// Called when the SDK has no exit screen of its own. This shows a one-button
				// dialog, and the back key dismisses the dialog without quitting.
				@Override
				public void onNoExiterProvide() {
					AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
					builder.setTitle("退出游戏");
					builder.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Log.e(TAG,"sssssssssssssssssssssssssss OnClickListener");
							//强制关闭掉
							Instance.finish();
						}
					});
					
					builder.show();
					
				}
			});
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_POWER) {
			// A long press on power is consumed. If the GL surface has not been created yet, it
			// also triggers the base class's low-memory handling.
			if(event.isLongPress()) {
				Log.d(TAG, "KEYCODE_POWER isLongPress");
				if(false == mIsCocos2dxSurfaceViewCreated) {
					super.onLowMemory();
				}
				return true;
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// While paused, temporarily paused, or before the GL surface exists, the menu key goes
			// to the base class and no screenshot is taken.
			if(mIsTempShortPause || mIsOnPause) {
				// If mIsTempShortPause, mIsOnPause, disable menu screen shot.
				return super.onKeyDown(keyCode, event); 
			}
			else if(false == mIsCocos2dxSurfaceViewCreated) {
				return super.onKeyDown(keyCode, event); 
			}
			else {
	            long elapsedRealtimeMillis = SystemClock.elapsedRealtime();
				
				// Example: a first press at t=10000 sets the count to 1. A press at 11500 (1500 <
				// 3000) takes the screenshot and resets the count. A press at 12000 is within 3000
				// of 10000 with count 0, so it is passed through. A press at 13500 starts a new
				// window.
				if(elapsedRealtimeMillis - mLastMenuKeyDownTimeMillis < 3000 && mRecentPressMenuKeyDownCount > 0) {
					mRecentPressMenuKeyDownCount = 0;
					 Toast.makeText(this, "正在截屏", Toast.LENGTH_SHORT).show();
					 final GameActivity theActivity = this;
	
	 				// The snapshot must be taken on the GL thread. The share then runs
	 				// callSystemShare, which moves its own work to a background thread.
	 				super.runOnGLThread(new Runnable() {
						public void run() {
							String tmpScreenShotPath = Cocos2dxHelper.nativeGameSnapshot();  
							
							PlatformAndGameInfo.ShareInfo shareInfo = new PlatformAndGameInfo.ShareInfo();
							
							shareInfo.content = "#全民挂机##Gjwow#@全民挂机Online";
						
							shareInfo.img_path = tmpScreenShotPath;
							
							theActivity.callSystemShare(shareInfo);
						}
					});
						
					 return true;
				}
				else if(elapsedRealtimeMillis - mLastMenuKeyDownTimeMillis < 3000) {
					// 是连续上次双击截屏菜单的中间输入
					return super.onKeyDown(keyCode, event); 
				}
				else {
					// The window has expired, so this press starts a new one. If the count was
					// already 1, it stays 1 and the next press within 3000 ms still triggers the
					// screenshot.
					mLastMenuKeyDownTimeMillis = elapsedRealtimeMillis;
				
					if(mRecentPressMenuKeyDownCount < 1){
						Toast.makeText(this, "再按一次截屏分享", Toast.LENGTH_SHORT).show();
						mRecentPressMenuKeyDownCount++;
						return super.onKeyDown(keyCode, event);
					}
					else {
						Toast.makeText(this, "再按一次截屏分享", Toast.LENGTH_SHORT).show();
					}
					
					return super.onKeyDown(keyCode, event); 
				}
			}
			
		}
	    else if (keyCode == KeyEvent.KEYCODE_BACK) {
	    
	    	if(mGameCfg.mGameInfo.platform_type == 1) {
	    		if(mGameCfg.mGameInfo.use_platform_sdk_type == 0
	    	    			|| Cocos2dxHelper.nativeHasEnterMainFrame()){
	    	        	super.onKeyDown(keyCode, event);
	    	        }
	    		
		    	else if(mGameCfg.mGameInfo.use_platform_sdk_type == 1) {
		            if(null != mPlatform ) {
		            	super.setOnTempShortPause(true);
		            	mPlatform.onGameExit();
		            }
		    	}
	    	}
	    	else if(mGameCfg.mGameInfo.platform_type == 3) {
	    		if (null != mPlatform) {
	    			if(Cocos2dxHelper.nativeHasEnterMainFrame()) {
	    				super.onKeyDown(keyCode, event);
	    				return true;
	            	}

	            	super.setOnTempShortPause(true);
	            	mPlatform.onGameExit();
	                
	            	return true;
	            }
            	else {
	            	super.onKeyDown(keyCode, event);
	            }
	    	}
	    	else if(mGameCfg.mGameInfo.platform_type == 2 || mGameCfg.mGameInfo.platform_type == 23) {
	    		if (null != mPlatform) {
	    			
	    			if(Cocos2dxHelper.nativeHasEnterMainFrame()) {
	    				super.onKeyDown(keyCode, event);
	    				return true;
	            	}

	            	super.setOnTempShortPause(true);
	            	mPlatform.onGameExit();
	                
	            	return true;
	            }
            	else {
	            	super.onKeyDown(keyCode, event);
	            }
	    	}
	    	else {
	            super.onKeyDown(keyCode, event);
	        }	    	
	        
	        return true;
	    }

		return super.onKeyDown(keyCode, event);
	}

    /**
     * A long press on menu takes a snapshot on the GL thread and passes it to the platform's
     * third-party share. While paused, the event goes to the base key-down handler instead.
     */
    @Override
    public boolean onKeyLongPress (int keyCode, KeyEvent event) {
    	Log.d(TAG, "onKeyLongPress, keyCode: " + keyCode);
    	if(mIsTempShortPause || mIsOnPause) {
			// If mIsTempShortPause, mIsOnPause, disable menu screen shot.
    		return super.onKeyDown(keyCode, event); 
    	}
    	else if (keyCode == KeyEvent.KEYCODE_MENU) {
    		
    		// The static Cocos2dx context is assumed to be this GameActivity. The cast throws if
    		// it is not.
    		final GameActivity theActivity = (GameActivity)Cocos2dxActivity.getContext();
    		
    		super.runOnGLThread(new Runnable() {
				public void run() {
					String tmpScreenShotPath = Cocos2dxHelper.nativeGameSnapshot();
	    	
					 theActivity.callPlatformSupportThirdShare("#全民挂机##Gjwow#@全民挂机Online", tmpScreenShotPath);
				}
    		});
    		
			 return true;
    	}
    	else {
    		return super.onKeyLongPress(keyCode, event);
    	}
    }
    
	/**
	 * APK links are downloaded through DownloadApk, and other links go to the base implementation.
	 * An empty URL is ignored, and url must not be null.
	 */
	@Override
	public void openUrlOutside(String url, String content) {
		if (!url.isEmpty())
		{
		    if(url.endsWith(".apk")) {
				updateApk = new DownloadApk(getActivity(), url);
		    }
		    else {
		    	super.openUrlOutside(url, content);
		    }
		}
	}

	@Override
	public void showWaitingViewImp(final boolean show, final int ticker, final String text) {
		super.showWaitingView(show, ticker,text);
	}
	
	@Override
	public void showToastMsgImp(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
	    toast.show();
	}
	
	/**
	 * Posts message code 17 with the text to the base class's main-thread handler instead of
	 * showing a toast from the calling thread. showToastMsgImp shows one directly.
	 */
	@Override
	public void showToastMsg(String msg) {
        Message message = new Message();
    	message.obj = msg;
    	message.what = 17;
    	super.getMainThreadHandler().sendMessage(message);
	}
	
	@Override
	public PlatformAndGameInfo.GameInfo getGameInfo() {
		return this.mGameCfg.mGameInfo;
	}

	/**
	 * Falls back to "Android_Store" when no platform SDK is set.
	 */
	@Override
	public String getClientChannel() {
		if(null != this.mPlatform) {
			return this.mPlatform.getGameInfo().platform_type_str;
		}else{
			return "Android_Store";
		}
	}

	@Override
	public GameActivity getActivity() {
		return this;
	}

	/**
	 * Sets the root, Assets and Cache paths under extStoregePath and creates each directory. For
	 * example, "/x/data" gives "/x/data/Assets" and "/x/data/Cache". A failed mkdirs is only
	 * logged, so callers still get paths that may not exist.
	 */
	@Override
	public void initAppDataPath(String extStoregePath) {
		mAppDataExternalStorageFullPath = extStoregePath;
		mAppDataExternalStorageResourcesFullPath = mAppDataExternalStorageFullPath + "/Assets";
		mAppDataExternalStorageCacheFullPath = mAppDataExternalStorageFullPath + "/Cache";
		
		File dir = new File(mAppDataExternalStorageFullPath );
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		if(!dir.exists()){
			Log.e(TAG, "mAppDataExternalStorageFullPath: " + dir.getAbsolutePath() + " is not OK!");
		}
		else {
			Log.d(TAG, "mAppDataExternalStorageFullPath: " + dir.getAbsolutePath());
		}
		
		dir  = new File(mAppDataExternalStorageCacheFullPath );
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		if(!dir.exists()){
			Log.e(TAG, "AppDataExternalStorageCacheFullPath: " + dir.getAbsolutePath() + " is not OK!");
		}
		else {
			Log.d(TAG, "AppDataExternalStorageCacheFullPath: " + dir.getAbsolutePath());
		}
		
		dir = new File(mAppDataExternalStorageResourcesFullPath );
		if(!dir.exists()){
			dir.mkdirs();	
		}
		
		if(!dir.exists()){
			Log.e(TAG, "AppDataExternalStorageResourcesFullPath: " + dir.getAbsolutePath() + " is not OK!");
		}
		else {
			Log.d(TAG, "AppDataExternalStorageResourcesFullPath: " + dir.getAbsolutePath());
		}
	}
	
	@Override
	public String getAppFilesRootPath() {
		return mAppDataExternalStorageFullPath;
	}
	public String getAppFilesCachePath() {
		return mAppDataExternalStorageCacheFullPath;
	}
	@Override
	public String getAppFilesResourcesPath() {
		return mAppDataExternalStorageResourcesFullPath;
	}

	/**
	 * Returns true only when a platform SDK is set and its login info reports login_result 0.
	 */
	@Override
	public boolean getPlatformLoginStatus() {
		if(null != this.mPlatform){
			final PlatformAndGameInfo.LoginInfo li = this.mPlatform.getLoginInfo();
			if(null != li && 0 == li.login_result){
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Delegates to DeviceUtil.generateUUID; no session id is stored in this class.
	 */
	@Override
	public String getPlatformLoginSessionId() {
		return DeviceUtil.generateUUID();
	}

	/**
	 * Returns the platform account uid after a login. It falls back to the device UUID when there
	 * is no platform SDK or no login info.
	 */
	@Override
	public String getPlatformLoginUin() {
		String uin = "";
		if(null == this.mPlatform)
		{
			uin = DeviceUtil.getDeviceUUID(this);
		}
		else
		{
			PlatformAndGameInfo.LoginInfo li = this.mPlatform.getLoginInfo();
			if(null == li)
			{
				uin = DeviceUtil.getDeviceUUID(this);
			}
			else
			{
				uin = li.account_uid_str;
			}
		}
		return uin;
	}

	@Override
	public String getPlatformUserNickName() {
		return DeviceUtil.getDeviceProductName(this);
	}

	@Override
	public String getDeviceID() {
		return DeviceUtil.getDeviceUUID(this);
	}

	/**
	 * Builds a "cores#frequency#memory" string, or an empty string when either the memory or the
	 * frequency string is empty. CPUmaxFreq must be numeric, or parseDouble throws
	 * NumberFormatException.
	 */
	@Override
	public String getDeviceInfo() {
		String mMemory = DeviceUtil.getTotalMemory(GameActivity.mContext); 
		int CPUcore = 0;
		String CPUmaxFreq = "";
		double temFreq = 0.0;
		
		CPUcore = DeviceUtil.getNumCores();
		CPUmaxFreq = DeviceUtil.getMaxCpuFreq();
		
		String result="";
		if(null != mMemory && mMemory.length() > 0 && 
		   null != CPUmaxFreq && CPUmaxFreq.length() > 0){
			// Example: a value of "1800000" divided by 1048576 gives about 1.7166. With 4 cores
			// and memory "2048", the result starts "4#1.7166".
			temFreq = Double.parseDouble(CPUmaxFreq)/(1024*1024);
			result = CPUcore + "#" + temFreq + "#" + mMemory; 
		}

		return result;
	}

	/**
	 * Without a platform SDK this returns the fixed default string. With one, spaces in
	 * manufacturer+model become hyphens; for example, "Foo" and "Bar 2" at SDK 28 give
	 * "FooBar-2#28#sSystemName#Android".
	 */
	@Override
	public String getPlatformInfo() {
		String sSystemVersion = "splatform#sSystemVersion#sSystemName#Android";
		
		if(null != this.mPlatform){
			
			sSystemVersion = (Build.MANUFACTURER + Build.MODEL).replaceAll(" ", "-");
			sSystemVersion += "#";
			sSystemVersion += Build.VERSION.SDK_INT;
			sSystemVersion += "#sSystemName#Android";
			
		}
		return sSystemVersion;
	}

	/**
	 * Stores the handler that onTimeToShowCocos2dxContentView signals, and passes both views to
	 * the base class.
	 */
	@Override
	public void initCocos2dxAndroidContext(View glView, View popupView, Handler contextStateHandler) {
		mGameContextStateHandler = contextStateHandler;
		super.initAndroidContext(glView, popupView);
	}

	/**
	 * Sends what=0 to the stored handler after 100 ms. Nothing is sent if
	 * initCocos2dxAndroidContext has not supplied a handler.
	 */
	@Override
	public void onTimeToShowCocos2dxContentView() {
		if(null != mGameContextStateHandler) {
			mGameContextStateHandler.sendEmptyMessageDelayed(0, 100);
		}
	}

	@Override
	public void initPlatformSDK(IPlatformLoginAndPay sdk) {
		mPlatform = sdk;
	}

	@Override
	public IPlatformLoginAndPay getPlatformSDK() {
		return this.mPlatform;
	}
	
	/**
	 * Requires mPlatform to be set. Platform type 14 turns off rendering of the Cocos2d-x view
	 * after the base login call.
	 */
	@Override
	public void callPlatformLogin() {
		super.callPlatformLogin();		
		
		if(mPlatform.getGameInfo().platform_type == 14){
			mIsRenderCocos2dxView = false;
		}
	}
	
	/**
	 * Returns 0 when no platform SDK is set.
	 */
	@Override
	public int getPlatformId() {
		if(null != this.mPlatform){
			return this.mPlatform.getGameInfo().platform_type;
		}
		else{
			return 0;
		}
	}

	@Override
	public Handler getMainHandler() {
		return super.getMainThreadHandler();
	}

	@Override
	public void notifyInitPlatformSDKComplete() {
		Log.d(TAG, "notifyInitPlatformSDKComplete");
	}
	
	
	private void initSDK() {
		 SFOnlineHelper.onCreate(this);
	}
	
	
	/**
	 * Clears the temporary short pause set around platform screens, then always reports result
	 * code 0 to native code with the uid, session and nickname.
	 */
	@Override
	public void notifyLoginResut(PlatformAndGameInfo.LoginInfo info) {
	
		Log.d(TAG, "notifyLoginResut");
		super.setOnTempShortPause(false);
		
		Cocos2dxHelper.nativeNotifyPlatformLoginResult(0, info.account_uid_str,info.login_session,info.account_nick_name);
	}

	/**
	 * Before the game app state is entered, the result is only stored. Afterwards, update_info 0
	 * and 1 are forwarded to native code, 2 shows the waiting view with a forced-update message
	 * and the -1 ticker, and any other value is ignored.
	 */
	@Override
	public void notifyVersionCheckResult(PlatformAndGameInfo.VersionInfo info) {
		Log.d(TAG, "notifyVersionCheckResult");
		if(mHaveEnteredGameAppState) {
			if(0 == info.update_info) {
				Cocos2dxHelper.nativeNotifyPlatformGameUpdateResult(info.update_info, info.max_version_code, info.local_version_code, info.download_url);
			}
			else if(1 == info.update_info) {
				Cocos2dxHelper.nativeNotifyPlatformGameUpdateResult(info.update_info, info.max_version_code, info.local_version_code, info.download_url);
			}
			else if(2 == info.update_info) {
				Log.w(TAG, "notifyVersionCheckResult: enUpdateInfo_Force");
				showWaitingView(true, -1, "需要强制版本更新，请下载新版本重新安装");
			}
		}
		else {
			mVersionResult = info;
		}
	}

	/**
	 * Marks the game app state as entered and replays a version result stored earlier. The flag
	 * must be set before the replay, so notifyVersionCheckResult forwards the result instead of
	 * storing it again.
	 */
	@Override
	public void notifyEnterGameAppState(Handler handler) {
		Log.d(TAG, "notifyEnterGameAppState");
		mHaveEnteredGameAppState = true;
		if(null != mVersionResult) {
			notifyVersionCheckResult(mVersionResult);
			mVersionResult = null;
		}
		super.setGameAppStateHandler(handler);
	}
	
	/**
	 * Forwards every PayInfo field unchanged to native code.
	 */
	@Override
	public void notifyPayRechargeResult(PlatformAndGameInfo.PayInfo info) {
		Log.d(TAG, "notifyPayRechargeResult");
		Cocos2dxHelper.nativeNotifyPlatformPayResult(info.result, info.order_serial, info.product_id, info.product_name, info.price, info.orignal_price, info.count, info.description);
	}
	
	@Override
	public void notifyEnterGame() {
	}

	/**
	 * Runs this activity's destroy, which releases the platform SDK and the state manager.
	 */
	@Override
	public void requestDestroy() {
		this.destroy();
	}

	@Override
	public void notifyTryUserRegistSuccess() {
		nativeNotifyTryUserRegistSuccess();
	}
	
	@Override
	public void requestBindTryToOkUser(final String qq, final String code) {
		nativeRequestGameSvrBindTryToOkUser(qq, code);
	}
	
	/**
	 * Requires mPlatform; the order serial comes from the platform SDK.
	 */
	@Override
	public String generateNewOrderSerial() {
		return mPlatform.generateNewOrderSerial();
	}

	@Override
	public void notifyOnTempShortPause() {
		super.setOnTempShortPause(true);
		
	}
	
	/**
	 * Starts the hot-update SDK on the UI thread, with a listener that shows the prompt, download
	 * progress and install steps and may exit the process.
	 */
	private void hotUpdate(){
		
		Instance.runOnUiThread(new Runnable(){  
			public void run() {  
				// The update URL comes from HOTUPDATE_URL in the manifest meta-data, with the
				// built-in URL used when that key is missing.
				HotUpdate.onCreate(getActivity(), getMetaDataValue("HOTUPDATE_URL", "http://203.0.113.1:8080/omsdk-app-update/hotUpdateCheck"), new HotUpdateListener() {  
					
					@Override  
					public void onDownLoadProgress(int progress) {  
						// The first progress callback creates a horizontal progress dialog that
						// cannot be closed by touching outside it. Later callbacks only update and
						// re-show that same dialog.
						if (mProgressDialog == null) {
							mProgressDialog = new ProgressDialog(getActivity());
							mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							mProgressDialog.setMessage("正在下载更新");
							mProgressDialog.setIndeterminate(false);
							mProgressDialog.setProgress(progress);
							mProgressDialog.setCanceledOnTouchOutside(false);
							mProgressDialog.show();

						} else {
							mProgressDialog.setProgress(progress);
							mProgressDialog.show();
						}
					}  

					@Override  
					public void onHotupdateEnd(int status, String message, boolean forced){  
						// Any progress dialog still showing is closed before the status is
						// handled.
						if(mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						Log.e("hotupdate", "onHotupdateEnd #result: " + status + " #errorMsg: " + message);

						// Status 3 shows the message for a long toast. When the update is forced,
						// the process exits after 3000 ms, which leaves time for the toast to
						// appear.
						if(status==3){
							Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();

							if(forced){
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										System.exit(0);
									}
								}, 3000);
							}
						}else if(status==1){
							  // Status 1 exits at once only for forced updates. Other statuses, or
							  // status 1 without force, leave the game running.
							  if(forced){
								  System.exit(0);
							  }
						}
					}  

					@Override  
					public void onHotupdateStart(boolean forced){  


						// The dialog cannot be cancelled. Confirming starts the download through
						// HotUpdate.onStartUpdate.
						AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
						builder.setTitle("更新游戏");
						builder.setCancelable(false);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								HotUpdate.onStartUpdate();
							}
						});
						// A cancel button is added only for optional updates, so a forced update
						// can only be confirmed.
						if(!forced){
							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								   dialog.dismiss();
								}
							});
						}
						builder.show();
						        
					}  

					// Closes the progress dialog from the download before handing control to the
					// SDK's installer.
					@Override  
					public void onStartInstall() {  
						mProgressDialog.dismiss();
						HotUpdate.onStartInstall();
					}  
				});           
			}  
		});
	}
}
