/*
 * Both constructors set the offscreen page limit to 1, so pages more than one step from the
 * current page are destroyed; ViewPager would raise any lower value to 1 anyway.
 */
package com.lanlanix.youtan.common.widget.ninegrid.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the picture previews. It keeps the fewest pages the support ViewPager allows
 * (one on each side of the current one).
 */
public class NoPreloadViewPager extends ViewPager {

    /** A page change listener whose methods all do nothing; override the ones needed. */
    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(1);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }
}
