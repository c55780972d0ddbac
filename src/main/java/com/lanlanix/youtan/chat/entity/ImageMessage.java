/*
 * Wraps an IM message whose element 0 is a picture. Every path accessor reads that one element's
 * path, so the thumb, large, local and remote paths are all the same string, or "" when none is
 * set. The bubble shows only the summary text.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

/**
 * A picture message, given by its picture file (the IM element carries one file, so thumbnail and
 * large picture are that file).
 */
public class ImageMessage extends ChatMessage {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri true sends the original picture; the picture file is sent as it is either way
     */
    public ImageMessage(String path, boolean isOri) {
        // Builds a fresh outgoing message holding one picture element that carries path; isOri is
        // not read.
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    private TIMImageElem imageElem() {
        // Precondition: element 0 must be a TIMImageElem, otherwise this cast throws
        // ClassCastException.
        return (TIMImageElem) message.getElement(0);
    }

    public String getLocalPath() {
        String path = imageElem().getPath();
        // A null path from the element becomes "", so callers never get null.
        return path == null ? "" : path;
    }

    public String getThumbPath() {
        return getLocalPath();
    }

    public String getLargePath() {
        return getLocalPath();
    }

    @Override
    public String getMediaLocalPath() {
        return getLocalPath();
    }

    @Override
    public String getMediaRemotePath() {
        // Goes through getLargePath and so returns the same local path.
        return getLargePath();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Clears the holder through clearView, adds one TextView with the summary, then lets
        // showStatus show the send state.
        clearView(viewHolder);
        TextView tv = new TextView(context);
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public void save() {
        // Only logs; nothing is written anywhere.
        Log.i(TAG, "ImageMessage save");
    }
}
