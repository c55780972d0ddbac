/*
 * setText rebuilds one equal-width TextView per label, and refreshTabs restyles every child from
 * selectedTab, so the child order must match tabTexts. A tap selects its tab first and then tells
 * the listener. setSelectedTab itself never notifies, so selecting a tab in code is silent.
 */
package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one selected at a time; a tap selects the tab and tells the OnSwitchListener.
 */
public class SwitchMultiButton extends LinearLayout {

    /** Told the position and text of the tab chosen. */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final List<String> tabTexts = new ArrayList<>();
    private int selectedTab = 0;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SwitchMultiButton setText(List<String> texts) {
        tabTexts.clear();
        if (texts != null) {
            tabTexts.addAll(texts);
        }
        // Old tabs are dropped so that repeated calls don't stack rows of tabs.
        removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedTab(position);
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(position, tabTexts.get(position));
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection in range when the new list is shorter: tab 3 with two new labels
        // falls back to 0. An empty list leaves selectedTab at 0 with nothing highlighted.
        if (selectedTab >= tabTexts.size()) {
            selectedTab = 0;
        }
        refreshTabs();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
        return this;
    }

    public SwitchMultiButton setSelectedTab(int position) {
        // Out-of-range positions are ignored and the current selection is kept; while there are no
        // tabs, every position is out of range.
        if (position >= 0 && position < tabTexts.size()) {
            selectedTab = position;
            refreshTabs();
        }
        return this;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    private void refreshTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setText adds only TextViews; a child added any other way
            // would throw here.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(selected ? Color.rgb(255, 102, 153) : Color.TRANSPARENT);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
