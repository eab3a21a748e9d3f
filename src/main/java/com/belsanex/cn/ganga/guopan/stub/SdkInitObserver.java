/*
 * Handles the result of GuopanActivityStub's initSdk call. Error code 0 sets
 * GuopanActivityStub.sdkReady and reports "success" to the listener from InitListenerFactory.
 * Codes 1, 2 and 3 each log a reason and report "fail". The listener is called only when
 * isListenerAvailable can load the listener class through the activity's class loader and the
 * factory returns a non-null listener. Any other code is ignored and leaves sdkReady unchanged.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.util.Log;

import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;

final class SdkInitObserver implements IGPSDKInitObsv
{
    private final Activity activity;
	private GuopanActivityStub owner;

    SdkInitObserver(GuopanActivityStub owner,Activity activity)
    {  this.owner=owner;
        this.activity = activity;
    }

    @Override
    public final void onInitFinish(GPSDKInitResult result)
    {
        if(result.mInitErrCode == 0)
        {
            // Set before the listener is notified, so a listener that starts a payment inside
            // onResponse already finds the SDK ready.
            GuopanActivityStub.sdkReady = true;
            Log.e("sfwarning", "init success");
            // If the class cannot be loaded, no notification is sent, and the only trace is the
            // warning logged by isListenerAvailable.
            if(GuopanActivityStub.isListenerAvailable(activity)){
            	if(InitListenerFactory.getInitListener() != null){
            		Log.e("sfwarning", "init success1");
            		InitListenerFactory.getInitListener().onResponse("success", "");
            	}
            }
            return;
        }
        // Codes 1, 2 and 3 differ only in their log text; each sends "fail" with an empty second
        // argument.
        if(result.mInitErrCode == 1)
        {
            Log.e("sfwarning", "network error");
            if(GuopanActivityStub.isListenerAvailable(activity)){
            	if(InitListenerFactory.getInitListener() != null)
            		InitListenerFactory.getInitListener().onResponse("fail", "");
            }
            
            return;
        }
        if(result.mInitErrCode == 2)
        {
            if(GuopanActivityStub.isListenerAvailable(activity)){
            	if(InitListenerFactory.getInitListener() != null)
            		InitListenerFactory.getInitListener().onResponse("fail", "");
            }
            Log.e("sfwarning", " appId,secret error");
            return;
        }
        if(result.mInitErrCode == 3)
        {
            Log.e("sfwarning", "game update");
            if(GuopanActivityStub.isListenerAvailable(activity)){
            	if(InitListenerFactory.getInitListener() != null)
            		InitListenerFactory.getInitListener().onResponse("fail", "");
            }
            return;
        }
    }
}
