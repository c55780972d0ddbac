/*
 * Horizontal row of text tabs built in code from a title list, with the selected tab drawn larger,
 * bold and darker. setTitleList rebuilds the tabs and clears the selection, and
 * setDefaultSelectPosition then sets a first selection without callbacks. A tab click or
 * selectPosition changes the selection and tells every listener the old and new positions. tabs
 * and selectedPosition are the shared state that updateTabs restyles from, so it runs after each
 * selection change.
 */
package com.quatetia.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏 Tab：一行文字标题，选中的标题放大加粗；点击标题或 selectPosition() 切换，
 * 切换时回调 OnScaleTabSelectedListener(上一个位置, 新位置)
 */
public class DebugScaleTabLayout extends LinearLayout {

    private static final float NORMAL_SIZE_SP = 15f;
    /**
     * The selected size is 15sp times 1.3, which is 19.5sp.
     */
    private static final float SELECTED_SCALE = 1.3f;
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#333333");

    public interface OnScaleTabSelectedListener {
        void onScaleTabSelected(int lastPosition, int position);
    }

    private final List<TextView> tabs = new ArrayList<>();
    private final List<OnScaleTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no tab is selected. Listeners receive it as lastPosition on the first
     * selectPosition when no default was set.
     */
    private int selectedPosition = -1;

    public DebugScaleTabLayout(Context context) {
        this(context, null);
    }

    public DebugScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTitleList(List<String> titles) {
        removeAllViews();
        tabs.clear();
        // The old position may not exist in the new list, so the selection is cleared. Registered
        // listeners are kept.
        selectedPosition = -1;
        if (titles == null) {
            return;
        }
        // 12dp converted by hand and truncated: at density 2.75 this is 33px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each tab's click handler keeps its own index.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_SIZE_SP);
            tv.setTextColor(NORMAL_COLOR);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition(position);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tabs.add(tv);
        }
    }

    /**
     * 初始选中的位置(不回调监听)
     */
    public void setDefaultSelectPosition(int position) {
        // Out-of-range positions are ignored, so this must be called after setTitleList.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectedPosition = position;
        updateTabs();
    }

    public void addOnScaleTabSelectedListener(OnScaleTabSelectedListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 选中 position；与当前位置相同时不做任何事
     */
    public void selectPosition(int position) {
        // Choosing the already selected tab, or a position outside the list, fires no callback.
        if (position < 0 || position >= tabs.size() || position == selectedPosition) {
            return;
        }
        int last = selectedPosition;
        selectedPosition = position;
        updateTabs();
        // Looping over a copy lets a listener add another listener during its callback without a
        // ConcurrentModificationException.
        for (OnScaleTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onScaleTabSelected(last, position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tv = tabs.get(i);
            boolean selected = i == selectedPosition;
            // setSelected also drives any selected-state drawables or colour lists on the view.
            tv.setSelected(selected);
            tv.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Every tab is restyled, so the previously selected tab returns to the normal size.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? NORMAL_SIZE_SP * SELECTED_SCALE : NORMAL_SIZE_SP);
        }
    }
}
