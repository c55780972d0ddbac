/*
 * Receives the outcome of an Alipay payment as text; AlipayUtil passes a localized message, not
 * the raw status code.
 */
package com.lanlanix.youtan.common.pay.interfaces;

public interface AlipayResultListener {
    /**
     * 支付结果
     */
    void payResult(String resultStatus);
}
