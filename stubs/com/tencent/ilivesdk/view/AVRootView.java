/**
 * Stand-in for the iLive library's AVRootView (not served by any registry here): a view with ten
 * video slots, slot 0 full size and the others small; it shows nothing. The call manager writes
 * the user ids into the slots.
 */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    public static final int MAX_VIEW = 10;

    private final AVVideoView[] views = new AVVideoView[MAX_VIEW];
    private boolean autoOrientation = true;

    public AVRootView(Context context) {
        this(context, null);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_VIEW; i++) {
            views[i] = new AVVideoView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        views[0].setPosWidth(w);
        views[0].setPosHeight(h);
        for (int i = 1; i < MAX_VIEW; i++) {
            views[i].setPosWidth(w / 4);
            views[i].setPosHeight(h / 4);
        }
    }

    public AVVideoView getViewByIndex(int index) {
        return index >= 0 && index < MAX_VIEW ? views[index] : null;
    }

    public void setAutoOrientation(boolean auto) {
        autoOrientation = auto;
    }

    /** Swaps the users shown in two slots. */
    public boolean swapVideoView(int src, int dst) {
        if (src < 0 || dst < 0 || src >= MAX_VIEW || dst >= MAX_VIEW) return false;
        String a = views[src].getIdentifier();
        views[src].setIdentifier(views[dst].getIdentifier());
        views[dst].setIdentifier(a);
        return true;
    }

    /** Puts the user into the first free slot (or the one already showing the user). */
    public int renderVideoView(String id) {
        for (int i = 0; i < MAX_VIEW; i++) {
            if (views[i].getIdentifier().equals(id)) return i;
        }
        for (int i = 0; i < MAX_VIEW; i++) {
            if (views[i].getIdentifier().isEmpty()) {
                views[i].setIdentifier(id);
                return i;
            }
        }
        return -1;
    }

    public void closeUserView(String id, int srcType, boolean autoLayout) {
        for (AVVideoView v : views) {
            if (v.getIdentifier().equals(id)) v.setIdentifier("");
        }
    }

    public void clearUserView() {
        for (AVVideoView v : views) {
            v.setIdentifier("");
        }
    }
}
