/*
 * Describes a voice message as a remote url, a recording duration, a local path and a receiveId,
 * set by the constructor in that order.
 */
package com.lanlanix.youtan.chat.model;

public class CustomVoiceInfo {
    public String voiceUrl;
    public long voiceDuration; //录音时长
    public String voicePath;
    public String receiveId;

    public CustomVoiceInfo(String voiceUrl, long voiceDuration, String voicePath, String receiveId) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = voicePath;
        this.receiveId = receiveId;
    }
}
