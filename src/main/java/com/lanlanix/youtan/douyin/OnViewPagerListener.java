package com.lanlanix.youtan.douyin;

/**
 * Page events of the full-screen video list (MyLayoutManager2): a page snapped into view, and the
 * page that was left.
 */
public interface OnViewPagerListener {

    /** The page at position is now showing; isBottom when it is the last item. */
    void onPageSelected(int position, boolean isBottom);

    /** The page at position was left; isNext when the user moved forward. */
    void onPageRelease(boolean isNext, int position);
}
