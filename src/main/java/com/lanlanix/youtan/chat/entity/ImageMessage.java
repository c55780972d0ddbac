package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

/**
 * A picture message: the local file when sent from here, the thumbnail and large picture URLs
 * once uploaded or received.
 */
public class ImageMessage extends ChatMessage {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri true sends the original picture, false a compressed one
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    private TIMImageElem imageElem() {
        return (TIMImageElem) message.getElement(0);
    }

    private String url(TIMImageType type) {
        if (imageElem().getImageList() == null) return "";
        for (TIMImage image : imageElem().getImageList()) {
            if (image.getType() == type) return image.getUrl();
        }
        return "";
    }

    public String getLocalPath() {
        String path = imageElem().getPath();
        return path == null ? "" : path;
    }

    public String getThumbPath() {
        return url(TIMImageType.Thumb);
    }

    public String getLargePath() {
        return url(TIMImageType.Large);
    }

    @Override
    public String getMediaLocalPath() {
        return getLocalPath();
    }

    @Override
    public String getMediaRemotePath() {
        return getLargePath();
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
        return "[图片]";
    }

    @Override
    public void save() {
        Log.i(TAG, "ImageMessage save");
    }
}
