/*
 * Forces a measure pass on a detached view so its getMeasuredWidth and getMeasuredHeight can be
 * read.
 */
package com.lanlanix.youtan.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures a view that has not been laid out yet, so its measured size can be read.
 */
public class MeasureViewUtils {

    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec 0 is UNSPECIFIED with size 0, so a fixed width becomes EXACTLY that
        // width and match or wrap becomes UNSPECIFIED.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // Only a positive fixed height is exact; 0, match and wrap are all measured UNSPECIFIED.
        int childHeightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }
}
