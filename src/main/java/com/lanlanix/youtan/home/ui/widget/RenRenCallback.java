/*
 * Handles ItemTouchHelper swipes of the stacked cards. Swipes are allowed in all four directions
 * but drags never are, and getSwipeDirs refuses every holder except the one at the adapter's last
 * position. While the top card moves, onChildDraw eases the other children from their resting
 * scale and offset toward the next level up, using the layout manager's constants. After the swipe
 * completes, onSwiped forwards the position and direction.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipe handling of the card stack laid out by {@link OverLayCardLayoutManager}: the top card
 * can be flung in any direction; the cards below grow toward the top card's place while it is
 * dragged. A finished swipe is told to the {@link OnSwipeListener} with the card's adapter
 * position; the listener reorders the data.
 */
public class RenRenCallback extends ItemTouchHelper.SimpleCallback {

    public interface OnSwipeListener {
        void onSwiped(int adapterPosition, int direction);

        /**
         * Called on every draw of a swiped or settling card, with its horizontal offset only.
         */
        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float offset);
    }

    private OnSwipeListener swipeListener;

    public RenRenCallback() {
        // Drag directions of 0 disable reordering, which is why onMove only ever returns false.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /** Only the top card (the adapter's last item) can be swiped. */
    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Returning 0 for the lower cards makes them ignore swipe gestures. With no adapter,
        // nothing can be swiped.
        if (adapter == null || viewHolder.getAdapterPosition() != adapter.getItemCount() - 1) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            swipeListener.onSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The distance at which the lower cards finish moving up: the RecyclerView width times the
        // swipe threshold, which is 0.5 unless a subclass changes it.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // The straight-line drag distance over the threshold, capped at 1. For example, width 1000
        // gives a threshold of 500, and dX 300 with dY 400 gives distance 500 and fraction 1.
        float fraction = threshold <= 0 ? 0 : Math.min(1f, (float) Math.sqrt(dX * dX + dY * dY) / threshold);
        int childCount = recyclerView.getChildCount();
        float density = recyclerView.getResources().getDisplayMetrics().density;
        // The last child is taken to be the dragged top card and is skipped. Child 0 is the bottom
        // of the stack.
        for (int i = 0; i < childCount - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - 1 - i;
            int shown = Math.min(level, OverLayCardLayoutManager.MAX_SHOW_COUNT - 1);
            // A card drops one level as fraction reaches 1. At level 1 with fraction 0.5, target
            // is 0.5, giving scale 0.975. Levels above 3 start from 3, as in the layout manager.
            float target = Math.max(0, shown - fraction);
            child.setScaleX(1f - OverLayCardLayoutManager.SCALE_GAP * target);
            child.setScaleY(1f - OverLayCardLayoutManager.SCALE_GAP * target);
            child.setTranslationY(OverLayCardLayoutManager.TRANS_Y_GAP_DP * density * target);
        }
        if (swipeListener != null) {
            swipeListener.onSwipeTo(viewHolder, dX);
        }
    }
}
