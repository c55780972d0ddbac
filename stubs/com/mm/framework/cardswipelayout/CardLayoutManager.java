package com.mm.framework.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the mm framework's cardswipelayout CardLayoutManager (not served by any registry
 * here): lays the first few items out as a centred stack of cards, item 0 on top, each card below
 * a little smaller and lower. Touching the top card starts a swipe through the given
 * ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    static final int DEFAULT_SHOW_ITEM = 3;
    static final float DEFAULT_SCALE = 0.1f;
    static final int DEFAULT_TRANSLATE_Y = 14;
    static final float DEFAULT_ROTATE_DEGREE = 15f;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int shown = Math.min(itemCount, DEFAULT_SHOW_ITEM);
        // Added bottom card first, so the top card (position 0) is drawn last and gets touches.
        for (int position = shown - 1; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 2 + getDecoratedMeasuredHeight(view));
            view.setRotation(0f);
            if (position > 0) {
                view.setScaleX(1 - position * DEFAULT_SCALE);
                view.setScaleY(1 - position * DEFAULT_SCALE);
                view.setTranslationY(position * view.getMeasuredHeight() / DEFAULT_TRANSLATE_Y);
                view.setOnTouchListener(null);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setTranslationY(0f);
                view.setOnTouchListener(mOnTouchListener);
            }
        }
    }

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(v);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(childViewHolder);
            }
            return false;
        }
    };
}
