/*
 * Reports a download outcome: the File on success, nothing on failure.
 */
package com.lanlanix.youtan.chat.event;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
