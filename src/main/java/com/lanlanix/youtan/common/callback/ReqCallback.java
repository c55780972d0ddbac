/*
 * Generic result callback: onSuccess receives the parsed data and onFail an error code and
 * message.
 */
package com.lanlanix.youtan.common.callback;

/**
 * 返回结果，成功：返回泛型(Json)，失败：返回msg
 *
 * @param <T>
 */
public interface ReqCallback<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
