/*
 * Shows a gift overlay whose icon falls down the screen. init inflates the layout into this
 * FrameLayout, shows the given bitmap and routes the close button to GiftAnimalUtils; start makes
 * the view visible and runs the fall; release detaches everything and recycles the bitmap. init
 * must come before the other methods and before any touch, since they use the views it looks up.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.MeasureViewUtils;

public class HourseGiftAnimal extends FrameLayout {
    public Context m_context;
    public ImageView img_close;
    public ImageView img_gift_icon;
    private FrameLayout gift_bg;
    /**
     * Held so release can recycle it; after release the caller's bitmap can no longer be drawn.
     */
    private Bitmap gift_icon_bitmap = null;

    public HourseGiftAnimal(Context context) {
        this(context, null);
    }

    public HourseGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    void init(Bitmap bitmap) {
        gift_icon_bitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) (m_context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this view, so the findViewById
        // calls that follow find them.
        inflater.inflate(R.layout.hourse_gift_animal_layout, this, true);
        img_gift_icon = findViewById(R.id.img_gift_icon);
        gift_bg = findViewById(R.id.gift_bg);
        gift_bg.setBackgroundResource(R.drawable.hourse_animal_bg);
        img_gift_icon.setImageBitmap(bitmap);
        img_gift_icon.setVisibility(View.VISIBLE);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });
    }

    boolean isTouch = false;

    /**
     * 点击屏幕，显示关闭按钮
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    /**
     * Alternates on each call: odd calls show the close button, even calls hide it with GONE.
     */
    void showCloseImg() {
        isTouch = !isTouch;
        if (isTouch) {
            img_close.setVisibility(VISIBLE);
        } else {
            img_close.setVisibility(GONE);
        }
    }

    void startAnimal(long duration) {
        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        img_gift_icon.getMeasuredWidth();

        // Absolute pixel deltas from the laid-out position: y runs from 400 above to 600 below
        // with acceleration, and fillAfter keeps the icon at the end point.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -400, 600);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        img_gift_icon.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void start(long duration) {
        setVisibility(VISIBLE);
        startAnimal(duration);
    }

    /**
     * Views are cleared before the bitmap is recycled, so the icon no longer references it; any
     * exception, such as one from a release before init, is printed and swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            gift_bg.setBackgroundResource(0);
            img_gift_icon.setImageBitmap(null);
            if (gift_icon_bitmap != null && !gift_icon_bitmap.isRecycled()) {
                gift_icon_bitmap.recycle();
                gift_icon_bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the displayed image changes; release still recycles the bitmap that was passed to init.
     */
    public void setCarGiftIconResource(Bitmap bitmap) {
        img_gift_icon.setImageBitmap(bitmap);
    }

    public void setGiftBg(int res) {
        gift_bg.setBackgroundResource(res);
    }
}
