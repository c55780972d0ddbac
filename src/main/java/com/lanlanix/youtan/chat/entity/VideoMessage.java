/*
 * Wraps a short video message whose element 0 is a TIMVideoElem. Length and local path are read
 * from that element, with 0 or "" when they are missing. The bubble shows only the summary text.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.tencent.TIMMessage;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;

/**
 * A short video message: the video file, its cover picture and its length in seconds.
 */
public class VideoMessage extends ChatMessage {

    public VideoMessage(TIMMessage message) {
        this.message = message;
    }

    public VideoMessage(String videoPath, String coverPath, long duration) {
        message = new TIMMessage();
        TIMVideoElem elem = new TIMVideoElem();
        elem.setVideoPath(videoPath);
        elem.setSnapshotPath(coverPath);
        TIMVideo video = new TIMVideo();
        // The type is always "mp4", whatever file videoPath names.
        video.setType("mp4");
        video.setDuration(duration);
        // The length travels in the TIMVideo info object attached to the element, not on the
        // element itself.
        elem.setVideo(video);
        message.addElement(elem);
    }

    private TIMVideoElem videoElem() {
        // Precondition: element 0 must be a TIMVideoElem, otherwise the cast throws.
        return (TIMVideoElem) message.getElement(0);
    }

    @Override
    public long getDuration() {
        TIMVideo video = videoElem().getVideoInfo();
        // A message with no video info reports a length of 0 instead of throwing.
        return video == null ? 0 : video.getDuration();
    }

    @Override
    public String getMediaLocalPath() {
        String path = videoElem().getVideoPath();
        // A null path becomes "".
        return path == null ? "" : path;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }

    @Override
    public void save() {
        Log.i(TAG, "VideoMessage save");
    }
}
