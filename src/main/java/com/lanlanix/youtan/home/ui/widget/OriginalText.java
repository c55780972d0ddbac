/*
 * A text view that draws two 2px light purple lines across its full width, over the normal text.
 * The lines sit at 40% and 60% of the view's height.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class OriginalText extends AppCompatTextView {
    private Paint mPaint = new Paint();

    public OriginalText(Context context) {
        this(context, null);
    }

    public OriginalText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OriginalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#d3a0ff"));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the lines paint over it.
        super.onDraw(canvas);
        // For a height of 50 the lines fall at y = 20 and y = 30.
        float lineTop = 0.4f * getHeight();
        float lineBottom = 0.6f * getHeight();
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mPaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, mPaint);
    }
}
