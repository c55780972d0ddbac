/**
 * Stand-in for the Alipay library's PayTask (not served by any registry here). Nothing is paid:
 * payV2 answers resultStatus 6001 (the user left the payment), unless a test has marked that
 * order as paid with {@link #markPaid}; then it answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PayTask {
    private static final Set<String> PAID = new HashSet<>();

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next payV2 of this order info succeeds. */
    public static synchronized void markPaid(String orderInfo) {
        PAID.add(orderInfo);
    }

    private static synchronized boolean takePaid(String orderInfo) {
        return PAID.remove(orderInfo);
    }

    /**
     * The showPayLoading argument is ignored, and no payment screen or network is used; the Alipay
     * library uses the flag to decide whether to show its own loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo != null && takePaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
