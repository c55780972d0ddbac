/*
 * Image view that always clips its drawing to the circle inscribed in its current size.
 * Centre-crop scaling makes the image fill that circle.
 */
package com.quatetia.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片(头像)：按控件内切圆裁剪显示
 */
public class RoundImage extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundImage(Context context) {
        super(context);
        // The constructors each call their own super instead of chaining, so each one must call
        // init itself.
        init();
    }

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with no size yet draws unclipped.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The radius is half the shorter side: a 120x80 view gets a circle of radius 40 centred at
        // (60, 40).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring drops the clip so later drawing on the canvas is unaffected.
        canvas.restoreToCount(save);
    }
}
