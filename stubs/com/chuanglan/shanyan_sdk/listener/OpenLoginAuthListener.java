/** Stand-in for the one-key login library's OpenLoginAuthListener (not served by any registry here). */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
