/*
 * Adds no behaviour of its own. Both constructors only pass through to the framework class, so
 * layouts can refer to it under this package.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's bottom tab bar: the mm framework's BottomTabsIndicator under the app's own
 * package (its BottomTabView children are the tabs).
 */
public class BottomTabsIndicator extends com.mm.framework.widget.BottomTabsIndicator {

    public BottomTabsIndicator(Context context) {
        super(context);
    }

    public BottomTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
