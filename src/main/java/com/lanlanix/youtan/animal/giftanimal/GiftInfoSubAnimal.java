/*
 * Draws the sender banner for one gift: an inflated layout with the sender's name and avatar, a
 * prefix plus the gift name, the gift icon and a count label. init fills the views from a
 * GiftAnimalBean and the local user table, sizes the icon, then computes end positions through
 * initLocation; start must come after init. The banner slides in from the left at 70 percent of
 * screen height. When it lands, the icon slides in to overlap its right edge while the count label
 * pulses, each pulse advancing the number kept in its tag until it reaches the gift total.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.params.OtherUserInfoEx;
import com.lanlanix.youtan.utils.BitmapDeleteNoUseSpaceUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class GiftInfoSubAnimal extends FrameLayout {
    String TAG = GiftInfoSubAnimal.class.getSimpleName();
    AnimationSet animationList = null;
    GiftAnimalBean giftBean;
    RelativeLayout gift_bottom_layout;
    ImageView gift_icon;
    TextView send_user;
    TextView gift_name;
    StrokeTextView txt_giftNum;
    ImageView user_icon;
    /**
     * Left margin in pixels where the banner comes to rest. It also serves as the base for the
     * icon and count x positions.
     */
    float gift_bottom_layout_left = 20;
    /**
     * Fraction of screen height used as the vertical offset for the banner, icon and count.
     */
    double gift_bottom_layout_scale = 0.7d;
    float gift_num_offset_x = 20;
    float gift_num_x, gift_num_y;

    int gift_layout_width = 0;
    int gift_layout_heigth = 0;
    int gift_icon_width = 0;
    int gift_icon_height = 0;
    int gift_num_width = 0;
    int gift_num_height = 0;
    /**
     * End points written by initLocation and read by the translate animations.
     */
    float gift_layout_translate_end_x = 0;
    float gift_layout_translate_end_y = 0;
    float gift_icon_translate_end_x = 0;
    float gift_icon_translate_end_y = 0;


    /**
     * Slide-in time for the icon once the banner has arrived; the banner itself uses the duration
     * passed to start.
     */
    long duration_gift_icon = 500;
    public Context m_context;

    public GiftInfoSubAnimal(Context context) {
        this(context, null);
    }

    public GiftInfoSubAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }


    /*
     * 主要的作用是计算礼物图标距离背景图两边的距离，这样才能对齐
     * selfwidth::自己的宽度
     * selfheight::自己的高度
     * percent::左边超出的长度，这里用百分比的方式来计算、
     * */
    void initLocation(int selfwidth, int selfheight, int percent) {
        MeasureViewUtils.measureView(gift_bottom_layout);
        // measure(0, 0) passes UNSPECIFIED specs, so the sizes are what the views want
        // unconstrained, since nothing has been laid out yet.
        gift_bottom_layout.measure(0, 0);
        gift_layout_width = gift_bottom_layout.getMeasuredWidth();
        gift_layout_heigth = gift_bottom_layout.getMeasuredHeight();
        gift_icon_width = selfwidth;
        gift_icon_height = selfheight;
        MeasureViewUtils.measureView(txt_giftNum);
        txt_giftNum.measure(0, 0);
        gift_num_width = txt_giftNum.getMeasuredWidth();
        gift_num_height = txt_giftNum.getMeasuredHeight();


        gift_layout_translate_end_y = get_gift_bottom_layout_y();
        gift_layout_translate_end_x = gift_bottom_layout_left;

        //计算gift_icon初始位置
        float a = (gift_layout_heigth - gift_icon_height) / 2;

        // The icon ends at the banner's right edge, pulled back by percent of the icon width. With
        // a 300 px banner, a 60 px icon and 33 percent, that gives 20 + 300 - 19.8 = 300.2, so
        // 40.2 px of the icon stick out past the banner.
        gift_icon_translate_end_x = gift_bottom_layout_left + gift_layout_width - getWardWdith(gift_icon_width, percent);
        gift_icon_translate_end_y = get_gift_bottom_layout_y() + a;
        Log.i(TAG, " b  =  " + a);

        //判断gift_num的位置
        if (gift_icon_translate_end_x + gift_icon_width < gift_layout_width) {
            gift_num_x = gift_bottom_layout_left + gift_layout_width + gift_num_offset_x;
        } else {
            gift_num_x = gift_icon_translate_end_x + gift_icon_width + gift_num_offset_x;
        }

        int b = (gift_layout_heigth - gift_num_height) / 2;
        gift_num_y = get_gift_bottom_layout_y() + b;

        showCommonBottomGiftNumLocation(gift_num_x, gift_num_y);
    }

    /*对外初始化接口*/
    public void init(GiftAnimalBean giftBean, int selfwidth, int selfHeight, int percent) {
        this.giftBean = giftBean;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gift_info_sub_layout, this, true);
        gift_bottom_layout = (RelativeLayout) findViewById(R.id.gift_bottom_layout);
        gift_icon = (ImageView) findViewById(R.id.gift_icon);
        txt_giftNum = (StrokeTextView) findViewById(R.id.giftNum);
        send_user = findViewById(R.id.send_user);
        gift_name = findViewById(R.id.gift_name);
        user_icon = findViewById(R.id.user_icon);

        if (giftBean != null) {
            // Name and avatar come from the local other-user table. Without a row, the raw user id
            // is shown and no avatar load is started.
            OtherUserInfoEx otherUserInfoEx = OtherUserInfoDB.getOtherUserInfoEx(giftBean.getUserId());
            if (otherUserInfoEx != null) {
                send_user.setText(otherUserInfoEx.nickname);

                GlideInstance.with(getContext()).load(otherUserInfoEx.headpho).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.head_default).into(user_icon);

            } else {
                send_user.setText(giftBean.getUserId());
            }
            // isSelf chooses which of the two prefixes precedes the gift name.
            if (giftBean.isSelf()) {
                gift_name.setText("赠送 " + giftBean.getGiftName());
            } else {
                gift_name.setText("已接收  " + giftBean.getGiftName());
            }

            gift_icon.setImageBitmap(giftBean.getGift_icon_bitmap());
        }
        SubAnimalIconLocation location = BitmapDeleteNoUseSpaceUtil.setImageIconSize(m_context, gift_icon, selfwidth, selfHeight);

        // Positions are computed only when setImageIconSize returns a location; otherwise every
        // end point stays 0.
        if (location != null) {
            initLocation(location.width, location.height, percent);
        }
    }

    /*获取左边超出来的宽度，这里用百分比来计算*/
    float getWardWdith(int width, int percent) {
        if (percent < 0) {
            percent = 33;
        }
        if (percent > 100) {
            percent = 100;
        }

        BigDecimal org_width = new BigDecimal(Double.toString(width));
        BigDecimal bdPercentF = new BigDecimal(percent / 100.0f);
        // percent / 100.0f is a float whose exact BigDecimal value carries binary error;
        // setScale(2) rounds that away before the multiply.
        bdPercentF = bdPercentF.setScale(2, BigDecimal.ROUND_HALF_UP); //进行精度处理，保留两位小数，四舍五入。
        double dPercent = bdPercentF.doubleValue();
        BigDecimal bdPercentD = new BigDecimal(Double.toString(dPercent));
        return bdPercentD.multiply(org_width).floatValue();
    }

    float get_gift_bottom_layout_y() {
        // Returns 0.7 times the screen height, so a 1920 px screen gives 1344.
        BigDecimal screenHeight = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
        BigDecimal gfit_layout = new BigDecimal(Double.toString(gift_bottom_layout_scale));
        float f = gfit_layout.multiply(screenHeight).floatValue();
        return f;
    }


    public void start(long duration) {
        setVisibility(VISIBLE);
        gift_bottom_layout.setVisibility(VISIBLE);
        startCommonBottomGiftAnimation(duration);
    }

    //开始礼物的动画
    void startCommonBottomGiftAnimation(long duration) {
        // The deltas are absolute pixel offsets from the banner's laid-out position. x moves from
        // one banner width to the left out to 20, y holds at 0.7 of screen height, and fillAfter
        // keeps the end state.
        float fromXDelta = -gift_layout_width;
        float toXDelta = gift_bottom_layout_left;
        float fromyDelta = get_gift_bottom_layout_y();
        float toyDelta = fromyDelta;

        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromyDelta, toyDelta);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        gift_bottom_layout.startAnimation(translateAnimation);
        // Registering the listener right after startAnimation still catches the end, because a
        // view animation starts on the next drawn frame.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                txt_giftNum.setVisibility(VISIBLE);
                gift_icon.setVisibility(VISIBLE);

                startCommonBottomGiftIconAnimation(duration_gift_icon);
                // Tag 1 seeds the count already shown; each pulse reads this tag and advances it.
                txt_giftNum.setTag(1);//这里对已经显示的数量做一下记录
                startCommonBottomGiftNumAnimation(txt_giftNum);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //1.开始iconGift动画
    void startCommonBottomGiftIconAnimation(long duration) {
        // The icon moves from one icon width off the left edge to its computed end point, at the
        // same vertical offset throughout.
        float fromXDelta = -gift_icon_width;

        float toXDelta = gift_icon_translate_end_x;
        float fromyDelta = gift_icon_translate_end_y;
        float toyDelta = gift_icon_translate_end_y;

        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromyDelta, toyDelta);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        gift_icon.startAnimation(translateAnimation);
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

    //2.开始GiftNumsGift动画
    public void startCommonBottomGiftNumAnimation(final View txt_giftNum) {
        // Scales the label from 1.5 to 1 with overshoot, always on the field. The parameter is
        // only handed on to showGiftNumAnimal, whose end callback starts the next pulse, forming a
        // chain.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.txt_giftNum, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.txt_giftNum, "scaleY", 1.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        //设置播放时间
        setGiftNumAnimalInteval(animSet);
        animSet.setInterpolator(new OvershootInterpolator());
        //同时播放
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showGiftNumAnimal(txt_giftNum);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /*
     * 根据剩余的个数来确定动画间隔是多少毫秒
     * */
    void setGiftNumAnimalInteval(AnimatorSet animatorSet) {
        // Pulses get faster the more remain: under 10 remaining gives 200 ms, 10 to 29 gives 150,
        // 30 to 99 gives 120, and 100 or more gives 100. For example, 100 gifts start with 99
        // remaining, so 120 ms.
        long remain_count = this.giftBean.getGiftNum() - (int) this.txt_giftNum.getTag();
        if (remain_count < 10) {//小于10个的时候
            animatorSet.setDuration(200);
        } else if (remain_count >= 10 && remain_count < 30) {//小于30个的时候
            animatorSet.setDuration(150);
        } else if (remain_count >= 30 && remain_count < 100) {//小于100个的时候
            animatorSet.setDuration(120);
        } else {
            animatorSet.setDuration(100);
        }
    }

    /*
     *记录礼物的图片数量
     *
     * */
    void showGiftNumAnimal(View txt_giftNum) {
        // Totals above 20 advance by total / 10 per pulse, which takes about ten pulses. Totals of
        // 20 or less advance by one.
        if (this.giftBean.getGiftNum() > 20) {
            int count = (int) this.giftBean.getGiftNum() / 10;
            this.txt_giftNum.setTag((int) this.txt_giftNum.getTag() + count);

            long remain_count = this.giftBean.getGiftNum() - (int) this.txt_giftNum.getTag();
            Log.i(TAG, "remain_count = " + remain_count + " showCount =" + count);
            // When the step would pass the total, the exact total is shown. For 24 gifts with step
            // 2, the tag runs 1, 3, …, 23, 25; at 25 the remainder -1 is below 2, so "x24" is set.
            if (remain_count < count) {
                this.txt_giftNum.setText("x" + this.giftBean.getGiftNum() );
            }

        } else {
            this.txt_giftNum.setTag((int) this.txt_giftNum.getTag() + 1);
        }

        // The chain continues only while the tag is within the total. With 25 gifts and step 2, it
        // shows x25, pulses once more, and stops when the tag reaches 27.
        if ((int) txt_giftNum.getTag() <= this.giftBean.getGiftNum()) {
            this.txt_giftNum.setText("x" + txt_giftNum.getTag());
            startCommonBottomGiftNumAnimation(this.txt_giftNum);
        }
    }

    /*设置礼物数量的显示位置*/
    void showCommonBottomGiftNumLocation(float x, float y) {
        // setX and setY place the label in parent coordinates, whereas the banner and icon are
        // moved by animation offsets.
        this.txt_giftNum.setX(x);
        this.txt_giftNum.setY(y);

    }

    /**
     * Recycles the bean's bitmap, which the type-specific overlay was also given. Exceptions, such
     * as when init never ran and the views are null, are printed and swallowed.
     */
    public void release() {
        try {

            removeAllViews();
            setVisibility(GONE);
            gift_icon.setImageBitmap(null);
            if (giftBean.getGift_icon_bitmap() != null && !giftBean.getGift_icon_bitmap().isRecycled()) {
                giftBean.getGift_icon_bitmap().recycle();
                giftBean.setGift_icon_bitmap(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
