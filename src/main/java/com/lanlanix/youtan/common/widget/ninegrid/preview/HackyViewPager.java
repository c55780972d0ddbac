/*
 * Both touch entry points wrap the parent's handling and turn an IllegalArgumentException into
 * "not handled", so the gesture goes on for the zoomable child instead of crashing.
 */
package com.lanlanix.youtan.common.widget.ninegrid.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The preview pager for zoomable pictures: a multi-touch zoom can make ViewPager's touch
 * handling throw "pointerIndex out of range"; such events are dropped instead.
 */
public class HackyViewPager extends NoPreloadViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false here leaves the event to the child, which keeps the zoom gesture
            // working.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
