package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMSnapshot (not served by any registry here): the cover
 * picture of a TIMVideoElem; getImage copies the sender's file to the path asked for.
 */
public class TIMSnapshot {

    private String type = "";
    private long width;
    private long height;
    private String uuid = "";
    String localPath = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public String getUuid() {
        return uuid;
    }

    void assignUuid() {
        if (uuid.isEmpty()) {
            uuid = TIMFiles.newUuid("snapshot");
        }
    }

    public long getSize() {
        return TIMFiles.size(localPath);
    }

    public void getImage(String path, TIMCallBack callBack) {
        TIMFiles.copyTo(localPath, path, callBack);
    }
}
