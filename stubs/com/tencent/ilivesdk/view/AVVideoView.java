/** Stand-in for the iLive library's AVVideoView (not served by any registry here): one video slot of an AVRootView; it draws nothing. */
package com.tencent.ilivesdk.view;

import android.view.GestureDetector;

public class AVVideoView {
    private String identifier = "";
    private int posLeft;
    private int posTop;
    private int width;
    private int height;
    private boolean mirror;
    private boolean dragable;
    private GestureDetector.SimpleOnGestureListener gestureListener;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public int getWidth() {
        return width;
    }

    public void setPosLeft(int left) {
        posLeft = left;
    }

    public void setPosTop(int top) {
        posTop = top;
    }

    public void setPosWidth(int width) {
        this.width = width;
    }

    public void setPosHeight(int height) {
        this.height = height;
    }

    /** Applies the position; there is nothing to lay out without a renderer. */
    public void autoLayout() {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureListener = listener;
    }
}
