/**
 * Stand-in for the "douyin" demo's MyLayoutManager2 (not served by any registry here): a
 * LinearLayoutManager that snaps one full page at a time and tells its OnViewPagerListener
 * which page was selected and which one was left.
 */
package com.example.administrator.douyin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlanix.youtan.douyin.OnViewPagerListener;

public class MyLayoutManager2 extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MyLayoutManager2(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selectedPosition == RecyclerView.NO_POSITION && getChildCount() > 0) {
            select(getPosition(getChildAt(0)));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        View snapped = snapHelper.findSnapView(this);
        if (snapped == null) return;
        int position = getPosition(snapped);
        if (position == selectedPosition) return;
        if (listener != null && selectedPosition != RecyclerView.NO_POSITION) {
            listener.onPageRelease(position > selectedPosition, selectedPosition);
        }
        select(position);
    }

    private void select(int position) {
        selectedPosition = position;
        if (listener != null) listener.onPageSelected(position, position == getItemCount() - 1);
    }
}
