/*
 * Generic result callback: onSuccess receives typed data, onFail a code and message.
 */
package com.quatetia.interfaces;

public interface ReqCallback<T> {
    //请求成功
    void onSuccess(T data);

    void onFail(int code, String msg);
}
