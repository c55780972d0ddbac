package com.qiniu.android.storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Qiniu SDK's UploadOptions: extra "x:" form fields and the file's MIME type.
 */
public final class UploadOptions {

    public final Map<String, String> params;
    public final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType) {
        this.params = params == null ? Collections.<String, String>emptyMap() : new HashMap<>(params);
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
    }
}
