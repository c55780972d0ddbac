/*
 * Collects what is needed to send one short video message. It holds the local paths of the video
 * and its cover image, the duration, the URLs for both, the target id, and the message identifiers
 * and time once they are known. It is a plain data holder with getters and setters.
 */
package com.lanlanix.youtan.chat.bean;

public class MessageVideoBean {
    /**
     * Public string fields start empty and numeric fields start at 0, so readers never see null
     * before a setter runs.
     */
    public String videofilePath="";//小视频文件
    public String converfilePath="";//小视频封面文件
    public long duration=0;//小视频时长
    public String videoUrl="";//小视频访问链接
    public String converUrl="";//小视频封面访问链接
    public String target_id = "";//发送对象
    /**
     * These four fields have package access, so code outside this package reaches them only
     * through the getters and setters below.
     */
    String msg_id = "";//消息id；
    long msg_rand = 0;//msg_rand；
    long msg_sel = 0;//msg_sel；
    long timestamp = 0;//时间；

    public String getVideofilePath() {
        return videofilePath;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }

    public String getConverfilePath() {
        return converfilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
