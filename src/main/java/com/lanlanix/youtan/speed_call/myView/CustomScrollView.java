/*
 * Extends ScrollView to report two edge positions to one optional listener. After each scroll
 * change it checks the new vertical offset against the top and against the height of its single
 * child.
 */
package com.lanlanix.youtan.speed_call.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when the content is scrolled back to the top and when its
 * bottom is reached.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onTop();

        void onBottom();
    }

    private OnScrollViewListener onScrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener) {
        this.onScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; without one, scrolling behaves as in a plain ScrollView.
        if (onScrollViewListener == null) {
            return;
        }
        // This fires on every scroll event at or above offset 0, not once per arrival, so onTop
        // may be called several times in a row.
        if (t <= 0) {
            onScrollViewListener.onTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollViewListener.onBottom();
        }
    }
}
