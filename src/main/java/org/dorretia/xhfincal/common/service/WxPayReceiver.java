/*
 * Listens for a payment-result broadcast and forwards its outcome to the WxPayView attached
 * through the setter. If no view has been set before the broadcast arrives, the result is only
 * logged.
 */
package org.dorretia.xhfincal.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.dorretia.loglib.util.LogUtils;
import org.dorretia.xhfincal.common.view.WxPayView;

public class WxPayReceiver extends BroadcastReceiver {
    /**
     * Senders must put this action on the Intent for onReceive to act on it. Broadcasts with any
     * other action go to the default branch and are ignored.
     */
    public static final String WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI = "WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI";
    private WxPayView wxPayView;

    public void setWxPayView(final WxPayView wxPayView) {
        this.wxPayView = wxPayView;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (intent.getAction()) {
            case WXPAYENTRYACTI_RESP_ACCOUNTPAYACTI:
                // A missing extra reads as -1, which lands in the failure branch. A value of 0
                // means success and -2 means cancel.
                int result = intent.getIntExtra("payResult", -1);
                LogUtils.e("result" + result);
                if (result == 0) {
                    LogUtils.e("result:" + result);
                    if (wxPayView != null) {
                        wxPayView.showWxPayOnSuccess();
                    }
                } else if (result == -2) {
                    LogUtils.e("result:" + result);
                    if (wxPayView != null) {
                        wxPayView.showWxPayOnCancel();
                    }
                } else {
                    LogUtils.e("result:" + result);
                    if (wxPayView != null) {
                        wxPayView.showWxPayOnFail();
                    }
                }
                break;
            default:
                break;
        }
    }
}
