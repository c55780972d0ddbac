/*
 * Loads a drawable resource and gives it bounds equal to its own minimum size.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * A drawable with its bounds set to its own size, ready for a TextView's compound drawables.
 */
public class DrawUtils {

    public static Drawable setDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // TextView.setCompoundDrawables draws nothing for a drawable without bounds, so the
            // bounds are set here. A missing resource gives null.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }
}
