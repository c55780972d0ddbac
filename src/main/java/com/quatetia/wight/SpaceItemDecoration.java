/*
 * Computes grid spacing for each item from its adapter position and the column count alone.
 */
package com.quatetia.wight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每列之间、每行之间留 space(px)，最外侧不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        // A count below 1 is raised to 1, so the modulo and division below never use zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, keeps its current offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，各列宽度一致
        outRect.left = column * space / spanCount;
        // With space 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Each column totals 20, and neighbouring gaps add up to 30.
        outRect.right = space - (column + 1) * space / spanCount;
        // Only items after the first spanCount positions get a top gap. This matches rows only
        // when every item takes a single span.
        outRect.top = position >= spanCount ? space : 0;
    }
}
