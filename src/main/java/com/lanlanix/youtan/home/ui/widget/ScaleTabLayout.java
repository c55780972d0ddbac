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

    /** Colours the current titles (colour resources; the indicator colour is not drawn here). */
    public void setMyTextColor(int normalColor, int selectedColor, int indicatorColor) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.TextView) {
                android.widget.TextView tv = (android.widget.TextView) getChildAt(i);
                tv.setTextColor(getResources().getColor(tv.isSelected() ? selectedColor : normalColor));
            }
        }
    }
}
