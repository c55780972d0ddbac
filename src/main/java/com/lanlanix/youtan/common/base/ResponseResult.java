/*
 * Holds one parsed server reply: the numeric errno, the content message, the data payload and the
 * full JSON object, where success means errno equals SUCCESS. The SerializedName keys match the
 * reply fields errno, content and data, and getErrorMsg gives the local messages for the two
 * client-side error codes.
 */
package com.lanlanix.youtan.common.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ResponseResult {
    public final static int SUCCESS = 0;
    public final static int NET_ERROR = -100;
    public final static int DATA_ERROR = -101;
    @SerializedName("errno")
    private int errno = -110;
    @SerializedName("content")
    private String content = "";
    @SerializedName("data")
    private JsonElement jsonData;
    private JsonObject jsonResp;

    public ResponseResult() {

    }


    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonElement getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonElement jsonData) {
        this.jsonData = jsonData;
    }


    public JsonObject getJsonResp() {
        return jsonResp;
    }

    public void setJsonResp(JsonObject jsonResp) {
        this.jsonResp = jsonResp;
    }

    public boolean isSuccess() {
        return errno == SUCCESS;
    }

    /**
     * Any code other than NET_ERROR or DATA_ERROR, SUCCESS included, maps to "".
     */
    public static String getErrorMsg(int errorCode) {
        String errorMsg = "";
        if (NET_ERROR == errorCode) {
            errorMsg = "failed to request";
        } else if (DATA_ERROR == errorCode) {
            errorMsg = "服务器错误";
        }
        return errorMsg;
    }
}
