/*
 * Forwards the host activity's lifecycle events and activity results to the Guopan SDK object from
 * GPApiFactory.getGPApi(), and starts SDK initialization in onCreate. The static sdkReady flag is
 * cleared at each onCreate and set to true only by SdkInitObserver when initialization reports
 * success. GuopanPayExtend reads that flag through isSdkReady before it starts a purchase.
 * isListenerAvailable lets the init observer confirm that a listener class can be loaded before it
 * calls into it.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.guopan.config.GuopanConfig;

public final class GuopanActivityStub implements IActivityStub
{
    /**
     * Package-private so SdkInitObserver in the same package can set it; being static, one value
     * is shared by every instance of this stub.
     */
    static boolean sdkReady = false;
    /**
     * A class name kept as bytes and turned into a string with IUtils.bytesToString at each use;
     * isListenerAvailable tries to load it.
     */
    private static final byte[] listenerClassName = {
        99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97,
        110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 
        101, 110, 101, 114
    };
    private Activity activity;

    @Override
    public final void applicationDestroy(Activity activity)
    {
    }

    @Override
    public final void applicationInit(Activity activity)
    {
    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        GPApiFactory.getGPApi().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Activity activity)
    {
        // Cleared before initSdk, so a payment attempted during a new initialization is refused
        // until that initialization's callback reports success.
        sdkReady = false;
        this.activity = activity;
        GPApiFactory.getGPApi().onCreate(activity);
        GPApiFactory.getGPApi().setLogOpen(false);
        // Initialization finishes asynchronously in SdkInitObserver.onInitFinish, which receives
        // this activity so it can run the class-loader check.
        GPApiFactory.getGPApi().initSdk(activity, GuopanConfig.getInstance().appId, GuopanConfig.getInstance().appSecret, new SdkInitObserver(this, activity));
    }

    @Override
    public final void onDestroy(Activity activity)
    {
        GPApiFactory.getGPApi().onDestroy(activity);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        GPApiFactory.getGPApi().onNewIntent(activity);
    }

    @Override
    public final void onPause(Activity activity)
    {
        GPApiFactory.getGPApi().onPause(activity);
    }

    @Override
    public final void onRestart(Activity activity)
    {
        GPApiFactory.getGPApi().onRestart(activity);
    }

    @Override
    public final void onResume(Activity activity)
    {
        GPApiFactory.getGPApi().onResume(activity);
    }

    @Override
    public final void onStop(Activity activity)
    {
        GPApiFactory.getGPApi().onStop(activity);
    }

    // checks whether the listener class can be loaded by the activity's class loader
    static boolean isListenerAvailable(Activity activity)
    {
        // Stays false unless loadClass returns a class.
        boolean flag = false;
        try
        {
            if(activity.getClassLoader().loadClass(IUtils.bytesToString(listenerClassName)) != null)
                flag = true;
        }
        catch(Exception e)
        {
            Log.w("sfwarning", IUtils.bytesToString(listenerClassName) + " not found");
        }
        return flag;
    }

    public static boolean isSdkReady()
    {
        return sdkReady;
    }
}
