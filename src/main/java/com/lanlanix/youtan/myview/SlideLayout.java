/*
 * Slide-to-match puzzle that inflates a track layout, places a gray heart at a random point along
 * it and tells the inner SlideView where that point is. When SlideView reports a drop on target,
 * the gray marker is removed, the slider stops taking touches and the outer listener's onUnlock
 * fires. A miss is passed on as onFail. setOnLockListener has to be called before the user
 * finishes a drag.
 */
package com.lanlanix.youtan.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;

public class SlideLayout extends RelativeLayout {

    private onUnLockListener listener;

    public SlideLayout(Context context) {
        super(context);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.slide_layout, this);

        final ImageView imageView = new ImageView(context);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.linea);
        // i ends in 4..10: the draw gives 1..10, and values 1 to 4 become 4 to 7. With a 600 px
        // track, i = 6 puts the marker at 300 px.
        int i = (int) (Math.random() * 10 + 1);
        i = i < 5 ? i + 3 : i;
        float endx = bitmap.getWidth() * (i / 12f);
        layoutParams.leftMargin = (int) endx;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.img_love_gray);
        final RelativeLayout rl = (RelativeLayout) inflate.findViewById(R.id.rl);
        // Index 1 puts the marker above the first child of rl, and onUnlock later removes that
        // same index.
        rl.addView(imageView, 1);

        SlideView mView = (SlideView) rl.findViewById(R.id.mv);
        mView.setEndx(endx);
        mView.setOnLockListener(new SlideView.onUnLockListener() {
            @Override
            public void onUnlock(SlideView view) {
                if (rl == null) return;
                if (rl.getChildCount() > 1)
                    rl.removeViewAt(1);
                setDiss(view);
                listener.onUnlock();
            }

            @Override
            public void onFail() {
                listener.onFail();
            }
        });
    }

    /**
     * Consumes every touch on the slider so a solved puzzle cannot be dragged again.
     */
    private void setDiss(SlideView view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setOnLockListener(onUnLockListener listener) {
        this.listener = listener;
    }


    public interface onUnLockListener {
        void onUnlock();

        void onFail();
    }
}
