/*
 * Draws a row of steps. The labels split the width into equal slots, and each slot gets a circle
 * at its centre, a label below it, and a line from the previous circle. Steps whose index is below
 * mDoneNums, and the lines leading into them, use the done colour; the rest use the other colour.
 * setLabels and setmDoneNums only store values and invalidate, and onDraw computes all the
 * geometry.
 */
package com.quatetia.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤进度条：每个步骤一个圆点和标签，圆点之间连线；前 mDoneNums 个步骤(已完成/当前)高亮
 */
public class FlowView extends View {

    private static final int DONE_COLOR = Color.parseColor("#FF5C8D");
    private static final int TODO_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> labels = new ArrayList<>();
    private int mDoneNums = 0;
    /**
     * Display density, used to turn the dp sizes in onMeasure and onDraw into pixels.
     */
    private final float density;

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Using scaledDensity makes the 12sp label text follow the user's font scale.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The stroke width affects only the connecting lines; the circles use the paint's default
        // fill style.
        paint.setStrokeWidth(2 * density);
    }

    public void setLabels(List<String> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        invalidate();
    }

    public List<String> getLabels() {
        // Returns a copy, so changes to it never alter the drawn labels.
        return new ArrayList<>(labels);
    }

    /**
     * No range check: 0 or below greys every step, and the label count or above colours all of
     * them.
     */
    public void setmDoneNums(int doneNums) {
        this.mDoneNums = doneNums;
        invalidate();
    }

    public int getmDoneNums() {
        return mDoneNums;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp plus vertical padding holds the circle centred 12dp down and the label baseline at
        // 34dp (12 + 6 + 16), with room below for descenders.
        int desiredHeight = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300px of content width and 3 labels give a step of 100, with circle centres at
        // 50, 150 and 250 past the left padding.
        float step = width / count;
        float radius = 6 * density;
        float cy = getPaddingTop() + 12 * density;
        float textY = cy + radius + 16 * density;
        for (int i = 0; i < count; i++) {
            float cx = left + step * i + step / 2;
            boolean done = i < mDoneNums;
            if (i > 0) {
                float prevCx = cx - step;
                // A segment takes the colour of the step it leads into: with mDoneNums 2, the line
                // into step 1 is done and the line into step 2 is not.
                paint.setColor(done ? DONE_COLOR : TODO_COLOR);
                // The line runs from the previous circle's edge to this circle's edge, so it
                // touches both circles without crossing into them.
                canvas.drawLine(prevCx + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            textPaint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawText(labels.get(i), cx, textY, textPaint);
        }
    }
}
