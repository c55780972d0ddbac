/*
 * A container that floats a single banner child in from the right edge, then slides it out to the
 * left, one data item at a time. addViews stores the banner view and the GiftFloatBean. onLayout
 * parks the child just past the right edge. When isMove is set, dispatchDraw binds the item at
 * mIndex to the child's views and starts the entry slide. When that slide ends, lastAnimation
 * slides the child off. It then advances mIndex with wrap-around, re-adds the same view and sets
 * isMove again, so the next draw shows the next item.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.Random;

public class GiftFloatView extends ViewGroup {

    private View mMoveView;
    private Context mContext;
    private GiftFloatBean mGiftFloatBean;
    private TextView mFloatMessage;
    private ImageView mFloatImage;
    private TextView mFloatNumber;
    private TextView mFloatGiftName;

    private View mView;
    /**
     * Gate for dispatchDraw: true means the next draw binds an item and starts animating. It is
     * cleared at once so redraws during the animation do not restart it.
     */
    public boolean isMove = true;
    /**
     * Duration in milliseconds of the entry slide; read each time an item starts.
     */
    public int mTime = 2300;
    /**
     * Position in mGiftFloatBean.getData() of the item shown next; wraps to 0 after the last item.
     */
    private int mIndex = 0;
    /**
     * This view's measured width, captured in onLayout. It is the child's starting x and the base
     * of both slide distances.
     */
    private int mParamWidth;

    public GiftFloatView(Context context) {
        this(context, null);
    }

    public GiftFloatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The same view is kept in mView and re-added after every cycle. It must contain the four
     * gift_float_* ids that dispatchDraw looks up.
     */
    public void addViews(View view, GiftFloatBean mGiftFloatBean) {
        this.mGiftFloatBean = mGiftFloatBean;
        this.mView = view;
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs so their measured width and height are
        // ready for onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child0 = getChildAt(0);
        mParamWidth = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            mMoveView = getChildAt(i);
            int height = mMoveView.getMeasuredHeight();
            int width = mMoveView.getMeasuredWidth();
            // Each pass lays out child 0 with the size of child i. With the single child from
            // addViews, its left edge sits at x = mParamWidth, fully right of the visible area
            // until translated.
            child0.layout(mParamWidth, 0, mParamWidth + width ,height);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isMove) {
            mMoveView = getChildAt(0);
            // With no child yet, isMove stays true, so the first draw after addViews still starts
            // the animation.
            if (mMoveView == null) {
                return;
            }
            isMove = false;
            mFloatMessage = mMoveView.findViewById(R.id.gift_float_message);
            mFloatImage = mMoveView.findViewById(R.id.gift_float_image);
            mFloatNumber = mMoveView.findViewById(R.id.gift_float_number);
            mFloatGiftName = mMoveView.findViewById(R.id.gift_float_gift_name);

            // These returns come after isMove was cleared. With no bean, no data or an
            // out-of-range index, nothing animates and no later draw retries until isMove is set
            // again.
            if (mGiftFloatBean == null) {
                return;
            }
            if (mGiftFloatBean.getData() == null) {
                return;
            }
            if (mIndex >= mGiftFloatBean.getData().size()) {
                return;
            }
            GiftFloatBean.DataBean dataBean = mGiftFloatBean.getData().get(mIndex);

            // "gift" shows count, image and gift name. "hot_chat" and every other type hide those
            // three; other types show only the nickname as HTML.
            if ("gift".equals(dataBean.getType())) {
                mFloatNumber.setVisibility(VISIBLE);
                mFloatImage.setVisibility(VISIBLE);
                mFloatGiftName.setVisibility(VISIBLE);

                //设置礼物名称和文字颜色
                mFloatGiftName.setText(dataBean.getGift_name());
                mFloatNumber.setText("x" + dataBean.getNumber());
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, dataBean.getImg_url(), mFloatImage);
                mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "赠送" + "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
            }else if ("hot_chat".equals(dataBean.getType())) {
                mFloatNumber.setVisibility(GONE);
                mFloatImage.setVisibility(GONE);
                mFloatGiftName.setVisibility(GONE);
                mFloatMessage.setText(Html.fromHtml("<font  color=\"yellow\">" + dataBean.getFrom_nickname() + "</font>" + "热聊上了" + "<font  color=\"yellow\">" + dataBean.getTo_nickname() + "</font>"));
            } else {
                mFloatNumber.setVisibility(GONE);
                mFloatImage.setVisibility(GONE);
                mFloatGiftName.setVisibility(GONE);
                mFloatMessage.setText(Html.fromHtml(dataBean.getNickname()));
            }

            //dp转换px
            int px = DimenUtil.dp2px(mContext, 55);

            // The child starts with its left edge at mParamWidth, so translating by -mParamWidth +
            // px leaves it at x = px. For example, width 1080 and px 165 gives -915, stopping 55dp
            // from the left edge. The overshoot carries it slightly past before it settles, and
            // fillAfter holds it there.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -mParamWidth + px, 0, 0);
            translateAnimation.setDuration(mTime);
            translateAnimation.setInterpolator(new OvershootInterpolator());
            translateAnimation.setFillAfter(true);
            // nextInt(9) yields 0..8, so the delay is 1 to 9 seconds before each item enters.
            translateAnimation.setStartOffset((long) (new Random().nextInt(9) + 1) * 1000);
            mMoveView.startAnimation(translateAnimation);

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hands over the resting offset px so the exit slide starts exactly where the
                    // entry slide stopped.
                    lastAnimation(px);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Slides from where the entry left the child to -mParamWidth minus its width, which puts the
     * child's right edge at x = 0, fully off the left side. It pauses 2000 ms, then accelerates
     * out over 500 ms.
     */
    private void lastAnimation(int marginRight) {
        TranslateAnimation secondTranslateAnimation = new TranslateAnimation(-mParamWidth + marginRight,
                -mParamWidth - mMoveView.getMeasuredWidth(), 0, 0);
        secondTranslateAnimation.setDuration(500);
        secondTranslateAnimation.setFillAfter(true);
        secondTranslateAnimation.setInterpolator(new AccelerateInterpolator());
        secondTranslateAnimation.setStartOffset(2000);
        secondTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Wrap-around for the next item: with three items, mIndex goes 0, 1, 2, 0.
                if (mIndex >= mGiftFloatBean.getData().size() - 1) {
                    mIndex = 0;
                } else {
                    mIndex += 1;
                }
                // Removing and re-adding the same view resets its animated position for a fresh
                // layout. isMove is set before addView so the redraw that addView triggers starts
                // the next item.
                removeView(mMoveView);
                mMoveView = mView;
                isMove = true;
                addView(mMoveView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mMoveView.startAnimation(secondTranslateAnimation);
    }
}
