/*
 * Draws the text twice per frame: first as a thick outline in STROKE_COLOR, then as the normal
 * fill on top of it.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The gift count of the gift animation ("x3"): its text drawn with a dark outline under the
 * text's own colour, so it stays readable over any picture.
 */
public class StrokeTextView extends AppCompatTextView {

    private static final int STROKE_COLOR = Color.rgb(0x80, 0x30, 0x00);

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        int textColor = getCurrentTextColor();
        Paint.Style style = paint.getStyle();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        // The outline width scales with the text: a 24px text size gives a 3px stroke, half of
        // which lies outside the glyphs.
        paint.setStrokeWidth(getTextSize() / 8f);
        setTextColorSilently(STROKE_COLOR);
        super.onDraw(canvas);
        // Style, width and colour are restored before the second pass, so the fill uses the view's
        // own settings.
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        setTextColorSilently(textColor);
        super.onDraw(canvas);
    }

    /** Changes the paint's colour for one pass without asking for a new layout or drawing. */
    private void setTextColorSilently(int color) {
        getPaint().setColor(color);
        try {
            // TextView's own drawing takes its colour from this private field, so setting only the
            // paint would be overwritten. If reflection fails, the exception is dropped and only
            // the paint colour changes.
            java.lang.reflect.Field f = android.widget.TextView.class.getDeclaredField("mCurTextColor");
            f.setAccessible(true);
            f.setInt(this, color);
        } catch (Exception ignored) {
        }
    }
}
