/*
 * Wraps a voice message whose element 0 is a TIMSoundElem; length and path are read from that
 * element. Outgoing messages also carry desc, and optionally the recogniser's recordId. The bubble
 * shows the length in seconds.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;

/**
 * A voice message: the recorded file and its length in seconds; desc holds the recognised text.
 */
public class VoiceMessage extends ChatMessage {
    /**
     * Stays "" for received messages and for the three-argument constructor; only the
     * four-argument one sets it.
     */
    private String recordId = "";

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    public VoiceMessage(long duration, String filePath, String desc) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
        // desc is an inherited field; null is stored as "".
        this.desc = desc == null ? "" : desc;
    }

    /** With the id the recogniser gave the recording. */
    public VoiceMessage(long duration, String filePath, String desc, String recordId) {
        this(duration, filePath, desc);
        // A null recordId is stored as "", so getRecordId never returns null.
        this.recordId = recordId == null ? "" : recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    private TIMSoundElem soundElem() {
        // Precondition: element 0 must be a TIMSoundElem, otherwise the cast throws.
        return (TIMSoundElem) message.getElement(0);
    }

    @Override
    public long getDuration() {
        return soundElem().getDuration();
    }

    @Override
    public String getMediaLocalPath() {
        String path = soundElem().getPath();
        return path == null ? "" : path;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        // Shows the length followed by a double quote mark; a 12-second clip shows as 12".
        tv.setText(getDuration() + "\"");
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void save() {
        Log.i(TAG, "VoiceMessage save");
    }
}
