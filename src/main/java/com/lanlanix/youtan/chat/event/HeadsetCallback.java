/*
 * Declares a single callback that receives an integer mode value.
 */
package com.lanlanix.youtan.chat.event;

public interface HeadsetCallback {
    void setMode(int mode);
}
