/*
 * Only a renamed subclass: both constructors forward to DebugImageView unchanged, and nothing is
 * overridden.
 */
package com.lanlanix.youtan.common.widget.ninegrid4;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trends picture grid (one big picture, or rows of three) under the name the trend lists
 * use; the grid itself is DebugImageView.
 */
public class MultiImageView extends DebugImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
