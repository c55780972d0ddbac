/*
 * Pairs a voice message's user id, message id and sequence number with a voice path, which the
 * constructor takes last.
 */
package com.lanlanix.youtan.chat.event;

public class UpdateVoiceDownloadPath {
    public String voicePath;
    public String user_id;
    public String msg_id;
    public long msg_seq;

    public UpdateVoiceDownloadPath(String user_id, String msg_id, long msg_seq, String voicePath) {
        this.voicePath = voicePath;
        this.user_id = user_id;
        this.msg_id = msg_id;
        this.msg_seq = msg_seq;
    }
}
