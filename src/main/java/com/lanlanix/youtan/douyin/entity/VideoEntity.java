/*
 * Holds one video's cover picture address as a plain mutable bean with one getter and setter.
 */
package com.lanlanix.youtan.douyin.entity;

/**
 * One banner page of the short-video girls' list: the cover picture of a video.
 */
public class VideoEntity {
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
