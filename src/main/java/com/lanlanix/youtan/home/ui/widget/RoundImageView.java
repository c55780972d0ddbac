/*
 * Clips an ImageView's drawing to a rounded rectangle that is rebuilt in every onDraw from the
 * current size and padding. setType picks the radius and redraws only when the type actually
 * changes.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn with a rounded outline: type {@link #TYPE_ROUND} (the default) rounds the
 * corners by a tenth of the shorter side like the mm framework's RoundImageView, type
 * {@link #TYPE_CIRCLE} clips the picture to a circle.
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;

    /**
     * Reused across draws so that onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_ROUND;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float shorter = Math.min(rect.width(), rect.height());
        // Content of 100 by 60 gives radius 6 for the round type and 30 for the circle type, which
        // on a non-square view is a pill shape, not a circle. Any type other than TYPE_CIRCLE uses
        // the round radius.
        float radius = type == TYPE_CIRCLE ? shorter / 2f : shorter / 10f;
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring removes the clip once the picture is drawn.
        canvas.restoreToCount(save);
    }
}
