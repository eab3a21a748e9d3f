/*
 * Receives the Guopan purchase result and hands it, with the owning GuopanPayExtend, to a
 * PayResultRunnable that runs on the UI thread of the owner's context; null results are ignored.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;

import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.IGPPayObsv;

final class PayResultObserver
    implements IGPPayObsv
{
	private GuopanPayExtend owner;

    PayResultObserver(GuopanPayExtend owner)
    {
    	this.owner=owner;
    }

    @Override
    public final void onPayFinish(GPPayResult result)
    {
        // owner.context is read when the result arrives, so it is whatever the latest payExtend
        // stored, and it must be an Activity.
        if(result != null)
            ((Activity)owner.context).runOnUiThread(new PayResultRunnable(owner,result));
    }
}
