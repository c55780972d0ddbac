package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the mm framework's BottomTabView (not served by any registry here): one tab of the
 * bottom tab bar, holding whatever icon and text views its layout puts in it, with an unread badge
 * shown when a count above zero is set. BottomTabsIndicator selects it.
 */
public class BottomTabView extends LinearLayout {

    private TextView mBadge;

    public BottomTabView(Context context) {
        this(context, null);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows count on a red badge; 0 or less hides it. */
    public void setUnreadCount(int count) {
        if (mBadge == null) {
            mBadge = new TextView(getContext());
            mBadge.setTextColor(Color.WHITE);
            mBadge.setBackgroundColor(Color.RED);
            mBadge.setGravity(Gravity.CENTER);
            addView(mBadge, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
