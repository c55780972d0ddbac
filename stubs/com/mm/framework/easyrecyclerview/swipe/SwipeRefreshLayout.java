package com.mm.framework.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the mm framework's easyrecyclerview SwipeRefreshLayout (not served by any registry
 * here): the support library's pull-to-refresh layout under the framework's name; its
 * OnRefreshListener is the support library's.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
