/**
 * Stand-in for the BidirectionalSeekBar library (not served by any registry here): a bar with
 * two thumbs that hold a low and a high value between 0 and the maximum; dragging a thumb
 * changes its value and tells the listener.
 */
package com.guyj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BidirectionalSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int leftProgress;
    private int rightProgress = 100;
    private boolean draggingLeft;
    private OnSeekBarChangeListener listener;

    public BidirectionalSeekBar(Context context) {
        this(context, null);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidirectionalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        track.setColor(0xFFDDDDDD);
        track.setStrokeWidth(3 * density);
        range.setColor(0xFFFF4081);
        range.setStrokeWidth(3 * density);
        thumb.setColor(0xFFFF4081);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int left, int right) {
        leftProgress = clamp(Math.min(left, right));
        rightProgress = clamp(Math.max(left, right));
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(max, value));
    }

    private float radius() {
        return getHeight() / 3f;
    }

    private float xOf(int progress) {
        float r = radius();
        return r + (getWidth() - 2 * r) * progress / (float) max;
    }

    private int progressAt(float x) {
        float r = radius();
        float usable = Math.max(1f, getWidth() - 2 * r);
        return clamp(Math.round((x - r) / usable * max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(max), y, track);
        canvas.drawLine(xOf(leftProgress), y, xOf(rightProgress), y, range);
        canvas.drawCircle(xOf(leftProgress), y, radius(), thumb);
        canvas.drawCircle(xOf(rightProgress), y, radius(), thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int progress = progressAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(progress - leftProgress) <= Math.abs(progress - rightProgress);
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) {
                    leftProgress = Math.min(progress, rightProgress);
                } else {
                    rightProgress = Math.max(progress, leftProgress);
                }
                invalidate();
                if (listener != null) listener.onProgressChanged(leftProgress, rightProgress);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(leftProgress, rightProgress);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(int leftProgress, int rightProgress);

        void onStopTrackingTouch(int leftProgress, int rightProgress);
    }
}
