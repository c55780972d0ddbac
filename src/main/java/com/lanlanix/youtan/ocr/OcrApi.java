/*
 * Builds the two endpoint URLs by joining HttpApi.BASE_URL_HEAD, the given host, the "/faceid"
 * module path and a script name.
 */
package com.lanlanix.youtan.ocr;

import com.lanlanix.youtan.common.api.HttpApi;

public class OcrApi {

    private static String MODULE = "/faceid";

    /**
     * 获取tickets
     */
    public static String GET_OCR_PARAM(String HOST) {
        return HttpApi.BASE_URL_HEAD + HOST + MODULE + "/get_tickets.php";
    }

    /**
     * 获取认证结果
     */
    public static String GET_OCR_RESULT(String HOST) {
        return HttpApi.BASE_URL_HEAD + HOST + MODULE + "/get_result.php";
    }
}
