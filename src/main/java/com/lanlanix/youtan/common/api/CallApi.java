/*
 * Builds the call-check and call-notice endpoint URLs for a host given on each call, instead of
 * the host HttpApi fixes at startup.
 */
package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class CallApi {

    private static CallApi callApi = new CallApi();

    public static CallApi getInstance() {
        if (callApi == null) {
            callApi = new CallApi();
        }
        return callApi;
    }

    private String MODULE = "/call";

    /**
     * 用户拨打电话前的验证
     * @return
     */
    public String BEFOR_CALL_CHECK(String host) {
        return BASE_URL_HEAD + host + MODULE + "/user_check_call.php";
    }

    /**
     * 获得通话时的系统提示
     * @return
     */
    public String GET_CALL_SYSTEM_TIPS(String host) {
        return BASE_URL_HEAD + host + MODULE + "/call_notice.php";
    }

}
