/**
 * Stand-in for the qcloud login module's OnQQLoginListener (not served by any registry here):
 * the result of a QQ login started by QQLoginService.
 */
package com.mm.qcloud.tlslib.service;

import com.tencent.tauth.Tencent;

public interface OnQQLoginListener {
    void onComplete(String accessToken, String openid, Tencent tencent);

    void onError();

    void onCancel();
}
