package com.mm.framework.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for the mm framework's cardswipelayout OnSwipeListener (not served by any registry
 * here): told while the top card is dragged (ratio -1..1, direction ItemTouchHelper.LEFT/RIGHT or
 * 0 when centred), when it was swiped off with the item removed, and when no card is left.
 */
public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
