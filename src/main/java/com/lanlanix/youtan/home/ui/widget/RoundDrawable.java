/*
 * Extends GradientDrawable as a filled rectangle whose corners are either fixed or follow its
 * size, depending on the constructor flag.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A filled rounded rectangle used as the background of tags. With radiusAdjustBounds the corner
 * radius follows the bounds (half the shorter side, a pill shape); otherwise the radius set with
 * setCornerRadius is kept.
 */
public class RoundDrawable extends GradientDrawable {

    private final boolean radiusAdjustBounds;

    public RoundDrawable(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
        setShape(RECTANGLE);
    }

    /** Fill colour per state. */
    public void setSolidColors(ColorStateList colors) {
        setColor(colors);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            // Example: bounds of 120 by 40 give radius 20, which rounds the short ends into half
            // circles. The radius is recomputed on every bounds change.
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }
}
