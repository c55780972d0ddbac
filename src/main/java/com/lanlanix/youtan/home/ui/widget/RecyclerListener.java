/*
 * A RecyclerView scroll listener that serves two callbacks. ScrollListener.LoadMore fires when
 * scrolling stops with the last item visible. OnScrollListener receives a 0 to 1 fraction of how
 * far the first item has scrolled up, and whether the list is at its top. The loadMore flag is a
 * latch: once LoadMore fires, nothing more is requested until setFinish clears it, and
 * setLoadEnable(false) blocks loading entirely. Each constructor sets only one callback; the
 * setters supply the other.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecyclerListener extends RecyclerView.OnScrollListener {
    private boolean loadMore = false;
    private boolean loadEnable = true;
    private ScrollListener scrollListener;
    private OnScrollListener onScrollListener;
    /**
     * Pixels of upward scroll of the first item that map onto the full 0 to 1 range.
     */
    private float maxDistance = 100;

    public RecyclerListener(ScrollListener onActivity) {
        this.scrollListener = onActivity;
    }

    public RecyclerListener(OnScrollListener scrollListener) {
        this.onScrollListener = scrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setMaxDiatance(float maxDiatance) {
        this.maxDistance = maxDiatance;
    }

    public interface ScrollListener {
        void LoadMore();
    }

    public interface OnScrollListener {
        void OnDistance(float distance);

        void OnCanScroll(boolean Can);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (onScrollListener != null) {
            // canScrollVertically(-1) is false when nothing is above, so true is passed when the
            // list is at its top.
            onScrollListener.OnCanScroll(!recyclerView.canScrollVertically(-1));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        // Layout managers not matched below leave this at 0, so loading then triggers only when
        // the list holds exactly one item.
        int lastVisibleItem = 0;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            if (lastPositions == null || lastPositions.length == 0) {
                lastVisibleItem = 0;
            } else {
                //瀑布流 多个时取最后一个
                int lastPo = 0;
                // Each span reports its own last position; for {7, 9} the result is 9. Starting
                // from 0 keeps negative entries from winning.
                for (int lastPosition : lastPositions) {
                    if (lastPosition > lastPo) {
                        lastPo = lastPosition;
                    }
                }
                lastVisibleItem = lastPo;
            }
        }
        // For 20 items with position 19 visible, 19 + 1 == 20, so loading triggers once scrolling
        // stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !loadMore && loadEnable && (lastVisibleItem + 1) == totalItemCount) {
            // Set before the callback, so repeated idle events cannot fire LoadMore again until
            // setFinish is called.
            loadMore = true;
            if (scrollListener != null) {
                scrollListener.LoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Returns null once item 0 is scrolled out of layout, which reports 1.0.
        View firstChildView = layoutManager.findViewByPosition(0);
        if (onScrollListener != null) {
            if (firstChildView != null) {
                int firstChildTop = firstChildView.getTop();
                // top is how many pixels item 0 sits above the list's top. With maxDistance 100, a
                // getTop of -40 gives 0.4, and 100 or more gives 1.0. A negative top, where the
                // item sits below the top, also falls through to 1.0.
                float top = -firstChildTop;
                if (top == 0) {
                    onScrollListener.OnDistance(0.0f);
                } else if (top > 0 && top < maxDistance) {
                    float color = top / maxDistance;
                    onScrollListener.OnDistance(color);
                } else {
                    onScrollListener.OnDistance(1.0f);
                }
            } else {
                onScrollListener.OnDistance(1.0f);
            }
        }
    }

    /**
     * Call this after a load completes to allow the next LoadMore.
     */
    public void setFinish() {
        this.loadMore = false;
    }

    public void setLoad() {
        this.loadMore = true;
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }
}
