/*
 * Draggable red heart drawn over a track as wide as the background bitmap. Touch moves shift the
 * drawn content right by scrolling. On release it reports success when the drag length is near
 * endx. Otherwise it animates back to the start through the Scroller and computeScroll, and
 * reports failure.
 */
package com.lanlanix.youtan.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.lanlanix.youtan.R;

public class SlideView extends View {

    private onUnLockListener listener;
    private final Bitmap slidBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_love_red);
    private final Bitmap slidEndBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_love_gray);
    private final Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.linea);
    private final Scroller scroller;
    private int startx;
    /**
     * Current drag length in pixels, clamped between 0 and the track width minus the heart width.
     */
    private int destance;
    /**
     * Target drag length given by setEndx; it is 0 until then.
     */
    private float endx;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bgBitmap.getWidth(), slidBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(slidBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                destance = (int) (event.getX() - startx);
                if (destance < 0) {
                    destance = 0;
                } else if (destance > bgBitmap.getWidth() - slidBitmap.getWidth()) {
                    destance = bgBitmap.getWidth() - slidBitmap.getWidth();
                }
                // A negative scroll shifts the drawn content right by destance.
                scrollTo(-destance, 0);
                break;
            case MotionEvent.ACTION_UP:
                // The success window runs from 150 px short of endx to 50 px past it, bounds
                // excluded; with endx 300, a drop between 151 and 349 passes.
                if (destance < endx + 50 && destance > endx - 150) {
                    listener.onUnlock(this);
                } else {
                    startx = destance;
                    int dx = 0 - destance;
                    // The Scroller runs from destance down to 0, and computeScroll negates each
                    // position the same way the drag does.
                    scroller.startScroll(startx, 0, dx, 0);
                    invalidate();
                    listener.onFail();
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        // Returns true while the snap-back runs; each frame scrolls and invalidates to request the
        // next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(-scroller.getCurrX(), 0);
            invalidate();
        }
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }

    public void setEndx(float endx) {
        this.endx = endx;
    }

    public interface onUnLockListener {
        void onUnlock(SlideView view);

        void onFail();
    }
}
