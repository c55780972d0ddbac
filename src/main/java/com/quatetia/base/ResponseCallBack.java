/*
 * Receives each request's success flag, its body or message, and the server errno.
 */
package com.quatetia.base;

public interface ResponseCallBack {
    void setResponseListener(boolean result, String responseObject, int errno);
}
