/*
 * Describes a video message for a receiver: remote video and cover urls, a duration, and local
 * video and cover paths, all public fields.
 */
package com.lanlanix.youtan.chat.model;

public class CustomVideoInfo {
    public String receiveId;
    public  String videoUrl;
    public  String videoConverUrl;
    public  long videoDuration;
    public  String videoPath;
    public  String videoConverPath;

    /**
     * Arguments start with the cover url, then the video url, and end with receiveId; swapping the
     * two url strings still compiles.
     */
    public CustomVideoInfo(String videoConverUrl, String videoUrl, long videoDuration, String videoPath, String videoConverPath, String receiveId) {
        this.videoConverUrl = videoConverUrl;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoPath = videoPath;
        this.videoConverPath = videoConverPath;
        this.receiveId = receiveId;
    }
}
