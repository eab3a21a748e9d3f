package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.guopan.config.GuopanConfig;

public final class GuopanActivityStub implements IActivityStub
{
    static boolean sdkReady = false;
    private static final byte[] listenerClassName = {
        99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97,
        110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105, 115, 116, 
        101, 110, 101, 114
    };
    private Activity activity;

    @Override
    public final void applicationDestroy(Activity activity1)
    {
    }

    @Override
    public final void applicationInit(Activity activity1)
    {
    }

    @Override
    public final void onActivityResult(Activity activity1, int i, int j, Intent intent)
    {
        GPApiFactory.getGPApi().onActivityResult(activity1, i, j, intent);
    }

    @Override
    public final void onCreate(Activity activity1)
    {
        sdkReady = false;
        activity = activity1;
        GPApiFactory.getGPApi().onCreate(activity1);
        GPApiFactory.getGPApi().setLogOpen(false);
        String s = GuopanConfig.getInstance().appId;
        String s1 = GuopanConfig.getInstance().appSecret;
        IGPSDKInitObsv igpsdkinitobsv = new SdkInitObserver(this, activity1);
        GPApiFactory.getGPApi().initSdk(activity1, s, s1, igpsdkinitobsv);
    }

    @Override
    public final void onDestroy(Activity activity1)
    {
        GPApiFactory.getGPApi().onDestroy(activity1);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        GPApiFactory.getGPApi().onNewIntent(activity);
    }

    @Override
    public final void onPause(Activity activity1)
    {
        GPApiFactory.getGPApi().onPause(activity1);
    }

    @Override
    public final void onRestart(Activity activity1)
    {
        GPApiFactory.getGPApi().onRestart(activity1);
    }

    @Override
    public final void onResume(Activity activity1)
    {
        GPApiFactory.getGPApi().onResume(activity1);
    }

    @Override
    public final void onStop(Activity activity1)
    {
        GPApiFactory.getGPApi().onStop(activity1);
    }

    // checks whether the listener class can be loaded by the activity's class loader
    static boolean isListenerAvailable(Activity activity1)
    {
        boolean flag = false;
        try
        {
            if(activity1.getClassLoader().loadClass(IUtils.bytesToString(listenerClassName)) != null)
                flag = true;
        }
        catch(Exception e)
        {
            String s = IUtils.bytesToString(listenerClassName);
            Log.w("sfwarning", (new StringBuilder(String.valueOf(s))).append(" not found").toString());
        }
        return flag;
    }

    public static boolean isSdkReady()
    {
        return sdkReady;
    }
}
