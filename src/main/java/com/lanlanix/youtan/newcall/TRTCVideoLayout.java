/*
 * Wraps a video view in a RelativeLayout and handles its touch input itself. Construction inflates
 * the layout that holds the TXCloudVideoView and then installs a touch listener that feeds every
 * event to a GestureDetector. A single tap calls the listener stored through setOnClickListener.
 * When setMoveable(true) was set, a drag moves the view by changing the margins in its
 * RelativeLayout parameters.
 */
package com.lanlanix.youtan.newcall;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

class TRTCVideoLayout extends RelativeLayout {
    private ViewGroup mVgFuc;

    private TXCloudVideoView mVideoView;

    /**
     * Receives every touch event through the touch listener installed in initGestureListener.
     */
    private GestureDetector mSimpleOnGestureListener;

    /**
     * The listener stored here is called only from the gesture detector's single-tap callback,
     * because setOnClickListener is overridden to store it instead of registering it with View.
     */
    private View.OnClickListener mClickListener;

    /**
     * False by default, so drags are ignored until setMoveable(true).
     */
    private boolean mMoveable;

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation runs before the gesture setup, so the video view exists before any touch can
        // arrive.
        initFuncLayout();

        initGestureListener();
    }

    private void initFuncLayout() {
        // With attachToRoot true, inflate adds the inflated content to this layout and returns
        // this layout, so mVgFuc refers to this view itself.
        mVgFuc = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_trtc_func, this, true);
        mVideoView = (TXCloudVideoView) mVgFuc.findViewById(R.id.trtc_tc_cloud_view);
    }

    private void initGestureListener() {
        mSimpleOnGestureListener = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the touch listener consume ACTION_DOWN, which is
                // what lets the following move and up events reach the detector.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener set, the tap is still consumed but does nothing.
                if (mClickListener != null) {
                    mClickListener.onClick(TRTCVideoLayout.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent to, float diffX, float diffY) {
                // Returning false leaves the scroll unconsumed when the view is fixed.
                if (!mMoveable) {
                    return false;
                }
                // Dragging only works under a RelativeLayout parent; with other parents the scroll
                // is consumed but nothing moves.
                if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    // Both X values are relative to this view, which moves with the drag, so the
                    // difference is how far the finger has drifted from where it first grabbed the
                    // view. For example, grabbed at x=30 and now at local x=50, the left margin
                    // grows by 20 and the grab point returns under the finger.
                    int margineLeft = (int) (layoutParams.leftMargin + (to.getX() - start.getX()));
                    int margineTop = (int) (layoutParams.topMargin + (to.getY() - start.getY()));
                    layoutParams.leftMargin = margineLeft;
                    layoutParams.topMargin = margineTop;
                    // Setting the parameters again makes the parent lay the view out at its new
                    // margins.
                    setLayoutParams(layoutParams);
                }
                return true;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result decides whether the touch is consumed, so taps and enabled
                // drags are consumed and scrolls on a fixed view are not.
                return mSimpleOnGestureListener.onTouchEvent(event);
            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mClickListener = l;
    }

    public void setMoveable(boolean moveable) {
        this.mMoveable = moveable;
    }
}
