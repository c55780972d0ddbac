/*
 * Watches a RecyclerView's scrolling and reports through two callbacks. OnScrollListener is told
 * whether the list sits at its top and how far the first item has moved up, as a fraction of
 * maxDistance. ScrollListener gets one LoadMore request when scrolling stops with the last item
 * visible. The loadMore flag is set when that request fires. It must be cleared with setFinish
 * before another request can fire. setLoadEnable switches the trigger off entirely.
 */
package com.quatetia;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecyclerListener extends RecyclerView.OnScrollListener {
    /**
     * True while a load is pending; blocks repeated LoadMore calls until setFinish.
     */
    private boolean loadMore = false;
    private OnScrollListener onScrollListener;
    private ScrollListener scrollListener;
    private boolean loadEnable = true;
    /**
     * Pixel span over which OnDistance rises from 0 to 1.
     */
    private float maxDistance = 100;

    public RecyclerListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public RecyclerListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;

    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setMaxDiatance(float max) {
        this.maxDistance = max;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //是否可以滚动
        if (onScrollListener != null) {
            // canScrollVertically(-1) is false at the top, so true is passed when the list is at
            // its top.
            onScrollListener.OnCanScroll(!recyclerView.canScrollVertically(-1));
        }
        int visibleItemCount;
        int lastVisiblePosition = 0;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Despite its name this holds the total item count, so the end is reached when the
            // last visible position plus one equals it.
            visibleItemCount = layoutManager.getItemCount();
            if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = staggeredGridLayoutManager
                        .findLastVisibleItemPositions(null);
                // Each span reports its own last position, and the largest is kept; spans
                // reporting {8, 9} give 9.
                if (lastPositions != null && lastPositions.length != 0) {
                    lastVisiblePosition = 0;
                    for (int lastPosition : lastPositions) {
                        if (lastPosition > lastVisiblePosition) {
                            lastVisiblePosition = lastPosition;
                        }
                    }
                }
            }

            // With 20 items, the request fires once scrolling settles and the last visible
            // position is 19. Other layout managers leave the position at 0, so they only trigger
            // with a single item.
            if (newState == RecyclerView.SCROLL_STATE_IDLE // 状态为停止滑动状态
                    && !loadMore
                    && loadEnable
                    && (lastVisiblePosition + 1) == visibleItemCount) {
                loadMore = true;
                if (scrollListener != null) {
                    scrollListener.LoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(0);
            if (onScrollListener != null) {
                if (view != null) {
                    // The first item's top goes negative as it scrolls up; getTop of -50 with
                    // maxDistance 100 gives 0.5.
                    int top = -view.getTop();
                    if (top == 0)
                        onScrollListener.OnDistance(0F);
                    else if (top > 0 && top < maxDistance) {
                        float distance = top / maxDistance;
                        onScrollListener.OnDistance(distance);
                    } else {
                        onScrollListener.OnDistance(1F);
                    }
                } else {
                    // The first item is no longer laid out, so it has scrolled well past and
                    // reports the full 1.
                    onScrollListener.OnDistance(1F);
                }
            }
        }
    }

    /**
     * Call when a page has loaded; otherwise LoadMore never fires again.
     */
    public void setFinish() {
        loadMore = false;
    }

    /**
     * Marks a load as pending so the end-of-list trigger stays quiet.
     */
    public void setLoad() {
        loadMore = true;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public interface ScrollListener {
        /**
         * 加载下一页
         */
        void LoadMore();
    }

    public interface OnScrollListener {
        void OnCanScroll(boolean canScroll);

        void OnDistance(float distance);

    }
}
