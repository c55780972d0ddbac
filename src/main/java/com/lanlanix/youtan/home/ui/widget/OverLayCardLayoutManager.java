/*
 * Places recycler items as centred, same-sized cards stacked on one spot. onLayoutChildren binds
 * only the last MAX_SHOW_COUNT positions, then scales and offsets each card by its distance from
 * the top. RenRenCallback reads these constants to animate the lower cards toward the top while
 * one is swiped, so the two classes must stay in step.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays a recycler view's items out as a stack of cards: every item fills the parent (less its
 * decoration), the last item of the adapter on top, the ones below it shrunk and pushed down a
 * step each. Only the top {@link #MAX_SHOW_COUNT} cards are laid out.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    /** How many cards are visible at once. */
    public static final int MAX_SHOW_COUNT = 4;
    /** Each card below the top one is this much smaller. */
    public static final float SCALE_GAP = 0.05f;
    /** Each card below the top one is moved down by this many dp. */
    public static final int TRANS_Y_GAP_DP = 12;

    /**
     * Screen density, used to turn TRANS_Y_GAP_DP into pixels.
     */
    private final float density;

    public OverLayCardLayoutManager(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // By default items fill the RecyclerView in both directions, so every card measures to the
        // parent's size.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping all current views first means every layout pass starts from an empty parent
        // while reusing the same views.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // Example: 6 items give bottomPosition 2, so positions 2 to 5 are laid out. With 3 items,
        // layout starts from 0.
        int bottomPosition = Math.max(0, itemCount - MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            // Views are added in rising position order, and later children draw over earlier ones,
            // so the highest position ends up on top.
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // level 0 is the top card
            int level = itemCount - 1 - position;
            // With 6 items, positions 2 to 5 get levels 3, 2, 1 and 0, scales 0.85, 0.90, 0.95 and
            // 1.0 and, at density 2, offsets of 72, 48, 24 and 0 px.
            float scale = 1f - SCALE_GAP * Math.min(level, MAX_SHOW_COUNT - 1);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(TRANS_Y_GAP_DP * density * Math.min(level, MAX_SHOW_COUNT - 1));
        }
    }
}
