package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMVideo (not served by any registry here): the video file
 * part of a TIMVideoElem; getVideo copies the sender's file to the path asked for.
 */
public class TIMVideo {

    private String type = "";
    private long duration;
    private String uuid = "";
    String localPath = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    void assignUuid() {
        if (uuid.isEmpty()) {
            uuid = TIMFiles.newUuid("video");
        }
    }

    public long getSize() {
        return TIMFiles.size(localPath);
    }

    public void getVideo(String path, TIMCallBack callBack) {
        TIMFiles.copyTo(localPath, path, callBack);
    }
}
