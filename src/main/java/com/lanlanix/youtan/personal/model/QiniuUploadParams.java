/*
 * Mutable holder that Gson turns into one entry of the upload list; size is text, and only imgUrl
 * and videoUrl are renamed on output.
 */
package com.lanlanix.youtan.personal.model;

import com.google.gson.annotations.SerializedName;

/** One uploaded file as the server's upload_list expects it (serialised with Gson). */
public class QiniuUploadParams {
    private String type;
    private String size;
    private String name;
    private String hash;
    /**
     * Written as "img_url"; the other fields keep their own names, e.g. "hash".
     */
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("video_url")
    private String videoUrl;
    public QiniuUploadParams() {
    }
    /**
     * Sets only imgUrl; since Gson leaves nulls out by default, this serialises to
     * {"img_url":"..."} alone.
     */
    public QiniuUploadParams(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
