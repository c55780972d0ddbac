/** Stand-in for the iLive library's ILiveCallBack (not served by any registry here). */
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
