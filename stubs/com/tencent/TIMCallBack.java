package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMCallBack (not served by any registry here): result of a
 * call without a value, given on the main thread.
 */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
