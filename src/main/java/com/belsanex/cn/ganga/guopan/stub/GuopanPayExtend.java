/*
 * Runs a Guopan purchase in two steps. payExtend asks the base class's createOrder for an order
 * and passes this object as the DoAfter callback. afterSuccess then builds a GPSDKGamePayment from
 * the stored PayExtendInfo and the new order and hands it to the SDK's buy. The purchase result
 * reaches PayResultObserver, which reads context back from this object. context and payInfo are
 * replaced on each payExtend call, so they always describe the latest request.
 */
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

    public GuopanPayExtend(Context context, PayInfo payInfo)
    {
        // One observer is created per instance and reused for every purchase this object starts.
        payObserver = new PayResultObserver(this);
        this.context = context;
        // Callers must pass a PayExtendInfo; any other PayInfo subtype makes this cast throw
        // ClassCastException.
        this.payInfo = (PayExtendInfo)payInfo;
    }

    @Override
    public final void afterFailed(String message, Exception e)
    {
        // An order-creation failure reaches the caller only when a callback was supplied; the
        // exception itself is not passed on.
        if(payInfo.payCallback != null)
            payInfo.payCallback.onFailed(message);
    }

    @Override
    public final void afterSuccess(SFOrder order)
    {
        startPayment(order);
    }

    private void startPayment(SFOrder order)
    {
        // If initialization has not succeeded, the purchase is dropped with only a log line, and
        // the pay callback is not told.
        if(GuopanActivityStub.isSdkReady())
        {
            GPSDKGamePayment payment = new GPSDKGamePayment();
            payment.mItemName = payInfo.itemName;
            payment.mPaymentDes = payInfo.itemName;
            // The unit price is read as fen, multiplied by defaultCount, then converted to yuan;
            // for example, a unitPrice of 600 and a defaultCount of 2 give 1200 fen before the
            // conversion.
            payment.mItemPrice = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBYuan().floatValue();
            // context has to be an Activity, or this cast throws.
            payment.mCurrentActivity = (Activity)context;
            payment.mSerialNumber = order.orderId;
            // The item id is the current time in milliseconds, so it changes on every purchase.
            payment.mItemId = String.valueOf(System.currentTimeMillis());
            payment.mReserved = payInfo.callbackInfo;
            payment.mPlayerNickName = RoleInfo.nickName;
            payment.mServerId = RoleInfo.serverId;
            payment.mServerName = RoleInfo.serverName;
            // A remain value that is not a number makes parseFloat throw before buy is called.
            payment.mRate = Float.parseFloat(payInfo.remain);
            GPApiFactory.getGPApi().buy(payment, payObserver);
        } else
        {
            Log.e("sfwarning", "guopan sdk not init");
        }
    }

    @Override
    public final void payExtend(Context context, PayInfo payInfo)
    {
        this.context = context;
        ((PayExtendInfo)payInfo).isCharge = false;
        this.payInfo = (PayExtendInfo)payInfo;
        // startPayment runs only from afterSuccess, after the order exists, so order.orderId can
        // serve as the payment's serial number.
        createOrder(context, this.payInfo, this, null);
    }


}
