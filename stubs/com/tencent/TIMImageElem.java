package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMImageElem (not served by any registry here): a picture
 * given by its local file.
 */
public class TIMImageElem extends TIMElem {

    private String path = "";

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }
}
