/*
 * Runs an Alipay order on a background pool thread and reports the outcome through
 * AlipayResultListener as a localized message.
 */
package com.lanlanix.youtan.common.pay.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.personal.service.PayResult;

import java.util.Map;

public class AlipayUtil {

    public static void aliPay(final Activity activity, final String payInfo, final AlipayResultListener listener) {

        // Null or empty payInfo does nothing, and the listener is never called.
        if (!TextUtils.isEmpty(payInfo)) {
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the payment screen returns, which is why this runs on the
                    // pool rather than the caller's thread.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    PayResult payResult = new PayResult(result);

                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String reuslt = "";
                    Log.e("aliPay", "run: " + resultInfo + "----" + payResult.getMemo() + "------" + payResult.getResult());
                    // Status 9000 maps to the success text, 6002 to the network error text, and
                    // any other, e.g. 6001, to the failure text.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        reuslt = MiChatApplication.getContext().getString(R.string.pay_success);
                    } else if (TextUtils.equals(resultInfo, "6002")) {
                        reuslt = MiChatApplication.getContext().getString(R.string.alipay_network_anomaly);
                    } else
                        reuslt = MiChatApplication.getContext().getString(R.string.pay_filed);
                    ThreadManager.getShortPool().shutdown();
                    // The listener runs on the pool thread, so UI work in it must be posted to the
                    // main thread.
                    if (listener != null) {
                        listener.payResult(reuslt);
                    }

                }
            });
        }
    }


}
