/*
 * A banner that plays queued gift notices one at a time. addList appends a batch and calls start.
 * start takes the head of the queue, fills the texts and image, and posts initAnimator.
 * initAnimator slides the banner in from the right and later off to the left. When the animation
 * ends, the listener calls start again, or calls OnEnd once the queue is empty. A tap reports the
 * current notice's dump user id through OnNoticeListener.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.home.entity.HomeGiftListBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticeView extends RelativeLayout implements View.OnClickListener {
    private TextView mFloatMessage, mFloatNumber, mFloatGiftName;
    private ImageView mFloatImage;
    private AnimatorSet animatorSet;
    private HomeGiftListBean.DataBean currentMessage;
    private List<HomeGiftListBean.DataBean> messageEvents;
    private Context mContext;
    private OnNoticeListener onNoticeListener;
    /**
     * When false, start leaves the visibility alone, so a caller can keep the banner hidden while
     * notices keep cycling.
     */
    public boolean isVisibility = true;
    /**
     * Incremented once for each non-empty batch passed to addList.
     */
    public int page = 0;

    public interface OnNoticeListener {
        void OnEnd();

        void OnClick(String id);
    }

    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    public HomeNoticeView(Context context) {
        super(context);
        init(context);
    }

    public HomeNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.gift_float_layout, this, false);
        addView(view, layoutParams);
        mFloatMessage = (TextView) findViewById(R.id.gift_float_message);
        mFloatImage = (ImageView) findViewById(R.id.gift_float_image);
        mFloatNumber = (TextView) findViewById(R.id.gift_float_number);
        mFloatGiftName = (TextView) findViewById(R.id.gift_float_gift_name);
        messageEvents = new ArrayList<>();
        setOnClickListener(this);
    }

    /**
     * Drives the loop: each finished animation either starts the next notice or reports that the
     * queue is done.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (messageEvents != null && messageEvents.size() > 0) {
                //循环处理消息
                start();
            } else {
                if (onNoticeListener != null) {
                    onNoticeListener.OnEnd();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Null or empty lists are ignored. If an animation is running, start returns at once and the
     * new items wait for the listener's next call.
     */
    public void addList(List<HomeGiftListBean.DataBean> list) {
        if (list != null && list.size() > 0) {
            page++;
            messageEvents.addAll(list);
            start();
        }
    }

    /**
     * Times in milliseconds. Both animators start together, so delays count from the set's start:
     * slide-in runs from 1400 to 3400, the banner rests until 6400, and slide-out ends at 7200.
     */
    private static final int startTime = 2000;
    private static final int delayTime = 1400;
    private static final int pauseTime = 6400;
    private static final int endTime = 800;

    private void start() {
        //正在执行动画直接返回
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        //如果存在动画，则取消
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (isVisibility) {
            setVisibility(VISIBLE);
        }
        //和初始状态保持一致，移动到屏幕右侧
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        if (messageEvents != null && messageEvents.size() > 0) {
            currentMessage = messageEvents.get(0);
            // An item is shown show_number times before removal. For 3, it becomes 2, then 1, and
            // on the third pass it is removed. A value of 0 or less is removed after one showing.
            if (currentMessage.getShow_number() > 1) {
                currentMessage.setShow_number(currentMessage.getShow_number() - 1);
            } else {
                currentMessage = messageEvents.remove(0);
            }
            mFloatNumber.setVisibility(VISIBLE);
            mFloatImage.setVisibility(VISIBLE);
            mFloatGiftName.setVisibility(VISIBLE);
            mFloatGiftName.setText(currentMessage.getGift_name());
            StringBuilder sb = new StringBuilder();
            sb.append("x");
            sb.append(currentMessage.getGift_num());
            mFloatNumber.setText(sb.toString());
            GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, currentMessage.getGift_img(), mFloatImage);
            // The font tags colour both nicknames yellow, and Html.fromHtml turns them into styled
            // text.
            String message = "<font  color=\"yellow\">" + currentMessage.getSend_nickname() + "</font>赠送<font  color=\"yellow\">" + currentMessage.getReceive_nickname() + "</font>";
            mFloatMessage.setText(Html.fromHtml(message));
            // Posted rather than called directly, so getWidth is read on a later pass of the
            // message queue, after the new texts are set.
            post(new Runnable() {
                @Override
                public void run() {
                    initAnimator();
                }
            });
        } else {
            if (onNoticeListener != null) {
                onNoticeListener.OnEnd();
            }
        }
    }

    private void initAnimator() {
        int width = getWidth();
        // The slide-in target is -((W - w) / 2 + w); for screen width 1080 and banner width 600
        // that is -840.
        int screen = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - width) / 2 + width;
        // The slide-out target is -(W + w), for example -1680, which puts the right edge at or
        // left of 0 whenever the banner's layout left is within the screen.
        int all = DimenUtil.getScreenWidth(MiChatApplication.getContext()) + width;
        ObjectAnimator start = ObjectAnimator.ofFloat(this, "translationX", -screen);
        start.setDuration(startTime);
        start.setStartDelay(delayTime);
        start.setInterpolator(new OvershootInterpolator());
        //向左滚动到不可见
        ObjectAnimator end = ObjectAnimator.ofFloat(this, "translationX", -all);
        end.setDuration(endTime);
        end.setStartDelay(pauseTime);
        end.setInterpolator(new LinearInterpolator());

        animatorSet = new AnimatorSet();
        // with() starts both together; end's 6400ms delay is what makes it follow the slide-in.
        animatorSet.play(start).with(end);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    @Override
    public void onClick(View view) {
        // Taps before any notice, or on a notice without a dump user id, are ignored.
        if (onNoticeListener != null && currentMessage != null) {
            String id = currentMessage.getDump_user_id();
            if (id != null && id.length() > 0) {
                onNoticeListener.OnClick(id);
            }
        }
    }
}
