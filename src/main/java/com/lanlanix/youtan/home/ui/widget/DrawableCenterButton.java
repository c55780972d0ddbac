/*
 * Draws a Button whose left compound drawable sits next to its text, both in the middle. onDraw
 * measures the text plus the icon and the gap, then shifts the whole drawing by half of what
 * remains of the inner width. Drawables on the other sides are not counted.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose left drawable and text are centred together (a plain Button keeps the drawable
 * at the left edge): before drawing, the canvas is moved right by half the free width.
 */
public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: width 200, padding 10 per side, text 60, icon 24 and gap 8 give a body of
            // 92 and free space of 88, so the content moves 44 to the right.
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // When text and icon already fill the width, or there is no left drawable, the button
            // draws unshifted.
            if (free > 0) {
                int save = canvas.save();
                canvas.translate(free / 2f, 0);
                super.onDraw(canvas);
                // Restoring to the saved count keeps the shift from affecting anything drawn later
                // on this canvas.
                canvas.restoreToCount(save);
                return;
            }
        }
        super.onDraw(canvas);
    }
}
