/*
 * Data holder for a recorded voice message before it is sent: recording length, local file path,
 * target id, the message identifiers and a timestamp. MsgListAdapter.updateCustomVoiceMessage
 * reads its msg_id to find the placeholder row that the sent message replaces. Numeric fields read
 * as 0 and string fields as null until set.
 */
package com.lanlanix.youtan.chat.bean;

/** A recorded voice message queued for upload and sending. */
public class MessageVoiceBean {
    private long duration;
    private String filePath;
    private String target_id;
    private String msg_id;
    private long msg_rand;
    private long msg_sel;
    private long timestamp;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
