package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMSoundElem (not served by any registry here): a voice clip
 * given by its local file. Sending gives it a uuid; getSoundToFile copies the sender's file to the
 * path asked for (the in-process service keeps no file store of its own).
 */
public class TIMSoundElem extends TIMElem {

    private String path = "";
    private long duration;
    private String uuid = "";

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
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
            uuid = TIMFiles.newUuid("sound");
        }
    }

    public long getDataSize() {
        return TIMFiles.size(path);
    }

    public void getSoundToFile(String path, TIMCallBack callBack) {
        TIMFiles.copyTo(this.path, path, callBack);
    }
}
