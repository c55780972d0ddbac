/*
 * Callback with one method that receives a boolean foreground flag.
 */
package com.lanlanix.youtan.app.event;

public interface ForegroundCallback {
    void getForegroundCallback(boolean isForeground);
}
