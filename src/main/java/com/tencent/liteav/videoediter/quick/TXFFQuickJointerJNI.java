/*
 * Wraps a native joiner object reached through a handle. The constructor creates it, the setters
 * pass in source and destination paths, start and verify return native results, and destroy
 * releases it. Every public method is synchronized and skips native calls once init has failed or
 * destroy has run.
 */
package com.tencent.liteav.videoediter.quick;

import java.util.List;

public class TXFFQuickJointerJNI {
    /**
     * -1 means there is no native object; the value returned by init is compared against it.
     */
    private long handle = -1;

    private boolean isInitSuccess;

    public TXFFQuickJointerJNI() {
        handle = init();
        if (handle != -1)
            isInitSuccess = true;
    }

    public synchronized void destroy() {
        if (isInitSuccess) {
            destroy(handle);
            isInitSuccess = false;
            // Clearing both the flag and the handle makes a second destroy do nothing.
            handle = -1;
        }
    }

    public synchronized void setSrcPaths(List<String> valueArray) {
        if (isInitSuccess) {
            // The list is copied into an array for the native call; an empty list gives an empty
            // array.
            String[] strArray = new String[valueArray.size()];
            for (int i = 0; i < valueArray.size(); i++) {
                strArray[i] = valueArray.get(i);
            }
            setSrcPaths(handle, strArray);
        }
    }

    public synchronized void setDstPath(String value) {
        if (isInitSuccess) {
            setDstPath(handle, value);
        }
    }

    public synchronized int start() {
        if (isInitSuccess) {
            return start(handle);
        }
        // -1 is returned when no native object exists; otherwise the native result is passed
        // through unchanged.
        return -1;
    }

    public synchronized int verify() {
        if (isInitSuccess) {
            return verify(handle);
        }
        return -1;
    }

    public synchronized void stop() {
        if (isInitSuccess) {
            stop(handle);
        }
    }

    /**
     * *******************************************************************************************************************
     * Quick Jointer
     * ********************************************************************************************************************
     **/

    private native long init();

    private native void destroy(long handle);

    private native void setSrcPaths(long handle, String[] valueArray);

    private native void setDstPath(long handle, String value);

    private native int start(long handle);

    private native int verify(long handle);

    /**
     * The native stop returns an int, but the public stop discards it.
     */
    private native int stop(long handle);

}
