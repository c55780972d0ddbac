/** Stand-in for the one-key login library's InitListener (not served by any registry here). */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
