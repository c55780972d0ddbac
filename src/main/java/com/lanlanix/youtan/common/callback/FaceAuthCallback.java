/*
 * Callback for a face authentication result: a success carries a code and message, and a failure
 * also carries a data string.
 */
package com.lanlanix.youtan.common.callback;

public interface FaceAuthCallback {
    void success(int code, String msg);

    void failed(int code, String msg, String data);
}
