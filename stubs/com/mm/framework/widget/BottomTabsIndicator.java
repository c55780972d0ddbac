package com.mm.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the mm framework's BottomTabsIndicator (not served by any registry here): the
 * bottom tab bar. Its child views (BottomTabView) are the tabs; tapping one selects it (and
 * unselects the others) and tells the OnTabSelectedListener its index.
 */
public class BottomTabsIndicator extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener mListener;
    private int mCurrentTab = -1;

    public BottomTabsIndicator(Context context) {
        this(context, null);
    }

    public BottomTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        final int index = indexOfChild(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(indexOfChild(v));
                if (mListener != null) {
                    mListener.onTabSelected(indexOfChild(v));
                }
            }
        });
        if (mCurrentTab < 0 && index == 0) {
            setCurrentTab(0);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }
}
