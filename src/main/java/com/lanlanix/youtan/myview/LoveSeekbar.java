/*
 * Seek bar that swallows any touch gesture whose first press lands more than 20 pixels right of x
 * = 150, so a drag can only start near the left end; other gestures go to the normal seek bar
 * handling.
 */
package com.lanlanix.youtan.myview;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LoveSeekbar extends AppCompatSeekBar {

    /**
     * Pixel x coordinate a press is measured against; with the 20 pixel slack, a press at x 171 or
     * beyond is rejected.
     */
    private int index = 150;
    /**
     * Records across one gesture whether its ACTION_DOWN was accepted; while it is false, the
     * later move and up events are consumed too.
     */
    private boolean isFull = true;

    public LoveSeekbar(Context context) {
        super(context);
    }

    public LoveSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoveSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //禁止拖动seekbar
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int touch = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isFull = true;
            if (touch - index  > 20) {
                isFull = false;
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            if (!isFull)
                return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
