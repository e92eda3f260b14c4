// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask). No payment is made here: every
// order answers unpaid (resultStatus 6001, cancelled) unless a test's own call to setPaidForTest(true)
// says the payment went through.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether later orders answer paid (9000).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Fixed answer, unlike Alipay's payV2, which runs a real payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "unpaid");
        }
        result.put("result", "");
        return result;
    }
}
