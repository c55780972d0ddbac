package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quatetia.wight.DebugScaleTabLayout;

/**
 * Title tab strip of the profile and friend screens: the same widget as the review UI's
 * DebugScaleTabLayout (the selected title grows and turns bold; a tap or selectPosition() tells
 * the listeners the old and new position).
 */
public class ScaleTabLayout extends DebugScaleTabLayout {

    public interface OnScaleTabSelectedListener extends DebugScaleTabLayout.OnScaleTabSelectedListener {
    }

    public ScaleTabLayout(Context context) {
        super(context);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
