/*
 * Starts Alipay and WeChat payments from an Activity. For Alipay, the blocking pay call runs on a
 * new thread, and a success or failure result is posted to the main looper for the AliPayView set
 * at that moment. For WeChat, the code only builds and sends the pay request, and no result is
 * handled here.
 */
package org.dorretia.xhfincal.common.requestimpl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.dorretia.xhfincal.common.view.AliPayView;
import org.dorretia.xhfincal.homepage.bean.WeChatBean;

/**
 * 支付：支付宝结果回调到AliPayView；微信支付拉起微信，结果由WxPayReceiver广播返回
 */
public class PayBusiness {
    /**
     * Only this exact resultStatus string counts as success. Any other value, or a missing key, is
     * reported as failure.
     */
    private static final String ALI_PAY_SUCCESS = "9000";
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliPayView aliPayView;

    public PayBusiness(Activity activity) {
        this.activity = activity;
    }

    public void setAliPayView(AliPayView aliPayView) {
        this.aliPayView = aliPayView;
    }

    /**
     * 支付宝支付（子线程调起，主线程回调）
     *
     * @param orderInfo 服务端返回的订单串
     */
    public void aliPay(final String orderInfo) {
        // payV2 blocks until the payment flow ends, so it runs off the main thread here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean success = ALI_PAY_SUCCESS.equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is read when the posted runnable runs, so if it has been
                        // cleared by then, the result is dropped silently.
                        if (aliPayView == null) {
                            return;
                        }
                        if (success) {
                            aliPayView.showAliPayOnSuccess();
                        } else {
                            aliPayView.showAliPayOnFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付：以服务端返回的参数调起微信
     */
    public void weChatPay(WeChatBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        // The app id from the bean is registered before sending, and the same id fills req.appId.
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.packageValue = bean.getPackageValue();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
