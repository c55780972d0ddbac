/** Stand-in for the one-key login library's OneKeyLoginListener (not served by any registry here). */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
