/*
 * Builds payment endpoint URLs. The list and order-info methods use the host passed in, while
 * POST_GOOGLE_RESULT starts from HttpApi.BASE_URL as read on each call.
 */
package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL;
import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class PayApi {

    private static PayApi payApi = new PayApi();

    public static PayApi getInstance() {
        if (payApi == null) {
            payApi = new PayApi();
        }
        return payApi;
    }

    /**
     * The host-taking methods put this path prefix right after the host.
     */
    private String MODULE = "/pay";

    /**
     * 获得充值列表
     * @return
     */
    public String GET_PAY_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_pay_list.php";
    }

    /**
     * 获得订单信息
     * @return
     */
    public String GET_ORDER_INFO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_order_info.php";
    }

    /**
     * 获得VIP充值列表
     * @return
     */
    public String GET_VIP_PAY_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_vip_pay_list.php";
    }

    /**
     * 获得VIP订单信息
     * @return
     */
    public String GET_VIP_ORDER_INFO(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_vip_order_info.php";
    }

    /**
     * 谷歌支付后结果提交后台
     * @return
     */
    public String POST_GOOGLE_RESULT() {
        // Carries a fixed query string, so this URL already ends in "?paymode=googlepay" and any
        // more parameters must be added with "&".
        return BASE_URL + "/pay/notify.php?paymode=googlepay";
    }

}
