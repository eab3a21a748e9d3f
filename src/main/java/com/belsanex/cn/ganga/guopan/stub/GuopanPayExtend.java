package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.IGPPayObsv;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

public final class GuopanPayExtend extends PayExtend
    implements DoAfter
{
    Context context;
    PayExtendInfo payInfo;
    private IGPPayObsv payObserver;

    public GuopanPayExtend(Context context1, PayInfo payinfo)
    {
        payObserver = new PayResultObserver(this);
        context = context1;
        payInfo = (PayExtendInfo)payinfo;
    }

    @Override
    public final void afterFailed(String s, Exception e)
    {
        if(payInfo.payCallback != null)
            payInfo.payCallback.onFailed(s);
    }

    @Override
    public final void afterSuccess(SFOrder sforder)
    {
        if(payInfo.isCharge)
        {
            startPayment(sforder);
        } else
        {
            startPayment(sforder);
            return;
        }
    }

    private void startPayment(SFOrder sforder)
    {
        if(GuopanActivityStub.isSdkReady())
        {
            float f = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().floatValue();
            GPSDKGamePayment gpsdkgamepayment = new GPSDKGamePayment();
            gpsdkgamepayment.mItemName = payInfo.itemName;
            gpsdkgamepayment.mPaymentDes = payInfo.itemName;
            gpsdkgamepayment.mItemPrice = f;
            gpsdkgamepayment.mCurrentActivity = (Activity)context;
            gpsdkgamepayment.mSerialNumber = sforder.orderId;
            String s = new StringBuilder().append(System.currentTimeMillis()).toString();
            gpsdkgamepayment.mItemId = s;
            String s1 = payInfo.callbackInfo;
            gpsdkgamepayment.mReserved = s1;
            String s2 = RoleInfo.nickName;
            gpsdkgamepayment.mPlayerNickName = s2;
            String s3 = RoleInfo.serverId;
            gpsdkgamepayment.mServerId = s3;
            String s4 = RoleInfo.serverName;
            gpsdkgamepayment.mServerName = s4;
            String s5 = payInfo.remain;
            float f1 = Float.parseFloat(s5);
            gpsdkgamepayment.mRate = f1;
            IGPPayObsv igppayobsv = payObserver;
            GPApiFactory.getGPApi().buy(gpsdkgamepayment, igppayobsv);
            return;
        } else
        {
            Log.e("sfwarning", "guopan sdk not init");
            return;
        }
    }

    @Override
    public final void payExtend(Context context1, PayInfo payinfo)
    {
        context = context1;
        ((PayExtendInfo)payinfo).isCharge = false;
        payInfo = (PayExtendInfo)payinfo;
        createOrder(context1, payInfo, this, null);
    }


}
