/** Stand-in for the one-key login library's GetPhoneInfoListener (not served by any registry here). */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
