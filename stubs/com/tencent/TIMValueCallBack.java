package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMValueCallBack (not served by any registry here): result of
 * a call with a value, given on the main thread.
 */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
