package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMVideoElem (not served by any registry here): a video and
 * its cover picture, each given by a local file.
 */
public class TIMVideoElem extends TIMElem {

    private String videoPath = "";
    private String snapshotPath = "";
    private TIMVideo video = new TIMVideo();
    private TIMSnapshot snapshot = new TIMSnapshot();

    public TIMVideoElem() {
        type = TIMElemType.Video;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath == null ? "" : videoPath;
        video.localPath = this.videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath == null ? "" : snapshotPath;
        snapshot.localPath = this.snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    public void setVideo(TIMVideo video) {
        this.video = video == null ? new TIMVideo() : video;
        this.video.localPath = videoPath;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot == null ? new TIMSnapshot() : snapshot;
        this.snapshot.localPath = snapshotPath;
    }

    void assignUuids() {
        video.assignUuid();
        snapshot.assignUuid();
    }
}
