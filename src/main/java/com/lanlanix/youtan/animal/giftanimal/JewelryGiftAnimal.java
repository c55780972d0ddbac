/*
 * Shows a gift overlay in which a character slides in from the right while the gift icon sits at a
 * fixed point. init inflates the layout, sets both images, sizes the icon through
 * BitmapDeleteNoUseSpaceUtil and calls setLocation, which stores the character's target position
 * as fractions of the screen. startAnimal reads those stored values, so init must run before
 * start. release detaches the views and recycles the bitmap from init, and each touch event
 * toggles the close button.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.BitmapDeleteNoUseSpaceUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class JewelryGiftAnimal extends FrameLayout {
    public Context m_context;
    public ImageView img_close;
    public ImageView img_character_icon;
    public ImageView img_gift_icon;
    private FrameLayout gift_bg;
    private Bitmap gift_icon_bitmap = null;

    public JewelryGiftAnimal(Context context) {
        this(context, null);
    }

    public JewelryGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    void init(Bitmap bitmap, int iconWidth, int iconHeight) {
        gift_icon_bitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) (m_context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jewelry_gift_animal_layout, this, true);
        img_gift_icon = findViewById(R.id.img_gift_icon);
        gift_bg = findViewById(R.id.gift_bg);
        img_character_icon = findViewById(R.id.img_character_icon);
        img_character_icon.setBackgroundResource(R.drawable.jewelry_character);
        img_gift_icon.setImageBitmap(bitmap);

        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimalUtils.getInstance().closeAnimal();
            }
        });

        BitmapDeleteNoUseSpaceUtil.setImageIconSize(m_context, img_gift_icon, iconWidth, iconHeight);
        setLocation();
    }

    /**
     * Fractions of screen height (both top rates) or of screen width (the left rate). Example on a
     * 1080x1920 px screen: character y = 0.17*1920 = 326.4, x = 0.38*1080 = 410.4, icon y =
     * 0.29*1920 = 556.8.
     */
    double character_distan_top_rate = 0.17;    // 距离顶部距离的比例--人物
    double character_distan_left_rate = 0.38;   // 距离左侧的比例--人物
    double character_distance_top_to_box = 0.29;
    /**
     * Set by setLocation and read by startAnimal; both stay 0 until setLocation runs.
     */
    float img_character_icon_x;
    float img_character_icon_y;

    boolean isTouch = false;

    /**
     * 点击屏幕，显示关闭按钮
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showCloseImg();
        return super.onTouchEvent(event);
    }

    void showCloseImg() {
        isTouch = !isTouch;
        if (isTouch) {
            img_close.setVisibility(VISIBLE);
        } else {
            img_close.setVisibility(GONE);
        }
    }

    /**
     * Fits the view inside 50x60 dp while keeping its aspect ratio, with the ratio rounded to two
     * decimals. Example at 3x density (a 150x180 px limit): measured 200x100 gives a ratio of
     * 0.75, so the params become 150x75. Smaller views keep their params, and null params end the
     * call with nothing changed.
     */
    void setImageIconSize(View img_gift_icon) {
        int realWidth = DimenUtil.dp2px(m_context, 50);
        int realHeight = DimenUtil.dp2px(m_context, 60);

        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        int width = img_gift_icon.getMeasuredWidth();
        int height = img_gift_icon.getMeasuredHeight();

        ViewGroup.LayoutParams params = img_gift_icon.getLayoutParams();
        if (params == null) return;
        // Views wider than tall are limited by width when at or above the limit; square and taller
        // views are limited by height only when strictly above it.
        if (width > height) {
            if (width >= realWidth) {
                double temp = (new BigDecimal((float) realWidth / width).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue();
                params.width = realWidth;
                params.height = (int) (temp * height);
            }
        } else {
            if (height > realHeight) {
                double temp = (new BigDecimal((float) realHeight / height).setScale(2, BigDecimal.ROUND_HALF_UP)).doubleValue();
                params.height = realHeight;
                params.width = (int) (temp * width);
            }
        }
        img_gift_icon.setLayoutParams(params);
    }

    void setLocation() {
        //-- 获得人物y
        BigDecimal decimal1 = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal decimal2 = new BigDecimal(Double.toString(character_distan_top_rate));
        img_character_icon_y = decimal2.multiply(decimal1).floatValue();

        //-- 获得人物x
        BigDecimal decimalw1 = new BigDecimal(Double.toString(DimenUtil.getScreenWidth(m_context)));
        BigDecimal decimal3 = new BigDecimal(Double.toString(character_distan_left_rate));
        img_character_icon_x = decimal3.multiply(decimalw1).floatValue();
        //-- 获得第一个盒子的y
        BigDecimal decimal4 = new BigDecimal(Double.toString(character_distance_top_to_box));
        float box_y = decimal4.multiply(decimal1).floatValue();


        MeasureViewUtils.measureView(img_gift_icon);
        img_gift_icon.measure(0, 0);
        // Subtracting half the icon's current width centers it on the character's x; the width is
        // halved with int division.
        img_gift_icon.setX(img_character_icon_x - img_gift_icon.getWidth() / 2);
        img_gift_icon.setY(box_y);
    }

    void startAnimal(long duration) {
        MeasureViewUtils.measureView(img_character_icon);
        img_character_icon.measure(0, 0);

        // TranslateAnimation deltas are absolute pixels added to the view's laid-out position: x
        // goes from the screen width to the stored x, y stays at the stored y, and fillAfter holds
        // the end point.
        float p_x_start = DimenUtil.getScreenWidth(m_context);
        float p_y_start = img_character_icon_y;
        TranslateAnimation translateAnimation = new TranslateAnimation(p_x_start, img_character_icon_x, p_y_start, p_y_start);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        img_character_icon.startAnimation(translateAnimation);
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
        // The icon and the character are shown here; these calls need init to have run first.
        img_gift_icon.setVisibility(VISIBLE);
        img_character_icon.setVisibility(VISIBLE);
        startAnimal(duration);
    }

    /**
     * Clears the character and background drawables and the icon's bitmap before recycling it; any
     * exception is printed and swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            this.setVisibility(GONE);
            img_character_icon.setBackgroundResource(0);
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
}
