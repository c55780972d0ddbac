/*
 * Queues online notices and shows them one at a time in a banner that slides in from the right
 * with an overshoot, rests, then slides out to the left. postMessage drops a notice whose user_id
 * and user_type are already queued, sorts the queue with NoticeSort, and calls start(). start
 * takes the head of the queue, fills in the text for its user_type and the head image, and posts
 * initAnimator so the measured width is available. The pending flag and the running check stop a
 * second notice from starting; the shared listener clears pending when the set ends and chains to
 * the next notice. A click reports the notice most recently taken.
 */
package com.lanlanix.youtan.douyin.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.event.GHMessageEvent;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.DimenUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通知
 */
public class NoticeView extends RelativeLayout implements View.OnClickListener {

    private CircleImageView headIv;
    private TextView tv;
    /**
     * Start delay of the move-out, counted from the start of the set. Move-in runs from 300 to
     * 2300 ms and move-out from 4300 to 5500 ms, so the banner rests for about 2000 ms.
     */
    private final static int pauseTime = 4300;
    private final static int startTime = 2000;
    private final static int endTime = 1200;
    private final static int delayTime = 300;
    private AnimatorSet animatorSet;
    /**
     * True from the moment a notice is taken until its animation set ends, covering the gap before
     * the posted initAnimator runs.
     */
    private boolean pending;
    /**
     * Not cleared after slide-out, so a later click still reports the last notice shown.
     */
    private GHMessageEvent currentMessage;
    private OnNoticeClickListener onNoticeClickListener;
    private List<GHMessageEvent> messageEvents;

    public interface OnNoticeClickListener {
        void OnClick(GHMessageEvent event);
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    public NoticeView(Context context) {
        super(context);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context c) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_notice, this, false);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv = findViewById(R.id.content_tv);
        headIv = findViewById(R.id.head_iv);
        messageEvents = new ArrayList<>();
        setOnClickListener(this);
    }

    public void postMessage(GHMessageEvent event) {
        // A null event is not queued, but start() is still called.
        if (messageEvents != null && event != null) {
            //如果已经存在就不再添加
            for (GHMessageEvent ghMessageEvent : messageEvents) {
                if (ghMessageEvent.user_id.equals(event.user_id) && ghMessageEvent.user_type.equals(event.user_type)) {
                    return;
                }
            }
            messageEvents.add(event);
            // Sorting on every insert keeps "gold_house" notices ahead of the other types.
            Collections.sort(messageEvents, new NoticeSort());
        }
        start();
    }

    private void start() {
        // Returns while a notice is waiting for its animation or playing; the listener restarts
        // the chain later.
        if (pending || (animatorSet != null && animatorSet.isRunning())) {
            return;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        setVisibility(VISIBLE);
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        if (messageEvents != null && messageEvents.size() > 0) {
            currentMessage = messageEvents.get(0);
            // A user_type not listed here leaves the previous text in place.
            switch (currentMessage.user_type) {
                case "gold_house":
                    String m = "您的 <font color='#fff35c'>“" + currentMessage.user_nickname + "”</font> 已上线";
                    Spanned spanned;
                    // The flag variant is available from API 24; older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(m, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(m);
                    }

                    tv.setText(spanned);
                    break;
                case "followers":
                    tv.setText("您关注的 “" + currentMessage.user_nickname + "” 已上线");
                    break;
                case "watctman":
                    tv.setText("您的蜜友小宝贝 “" + currentMessage.user_nickname + "” 已上线");
                    break;
            }
            GlideInstance.with(headIv.getContext()).load(currentMessage.user_headpho).into(headIv);
            // The shown notice is removed from the queue, so each notice plays once.
            messageEvents.remove(0);
            pending = true;
            //不post的画布宽度是0,所以就要post一下
            post(new Runnable() {
                @Override
                public void run() {
                    initAnimator();
                }
            });
        }
    }

    private void initAnimator() {
        //属性动画 实现滑入滑出
        int startD = (DimenUtil.getScreenWidth(MiChatApplication.getContext()) - getWidth()) / 2 + getWidth();
        int endD = DimenUtil.getScreenWidth(MiChatApplication.getContext()) + getWidth();
        ObjectAnimator objectAnimatorMoveIn = ObjectAnimator.ofFloat(NoticeView.this, "translationX", -startD);
        objectAnimatorMoveIn.setDuration(startTime);//移动所需的时间
        objectAnimatorMoveIn.setStartDelay(delayTime);//开始延迟属性。即延迟多少毫秒开始移动
        objectAnimatorMoveIn.setInterpolator(new OvershootInterpolator());

        ObjectAnimator objectAnimatorMoveOut = ObjectAnimator.ofFloat(NoticeView.this, "translationX", -endD);
        objectAnimatorMoveOut.setDuration(endTime);
        objectAnimatorMoveOut.setStartDelay(pauseTime);
        objectAnimatorMoveOut.setInterpolator(new LinearInterpolator());

        animatorSet = new AnimatorSet();

        // Removing the listener before adding it stops the set from holding duplicate
        // listeners, which would call start() twice per end.
        animatorSet.removeListener(animatorListener);
        animatorSet.addListener(animatorListener);

        // Each call builds a fresh set, so only the new animators are played.
        animatorSet.play(objectAnimatorMoveIn).with(objectAnimatorMoveOut);
        animatorSet.start();
    }

    /**
     * Public and shared across every set that initAnimator builds; only onAnimationEnd does any
     * work.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            pending = false;
            // When the queue is empty the chain stops and the banner stays where the move-out left
            // it.
            if (messageEvents != null && messageEvents.size() > 0) {
                start();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    @Override
    public void onClick(View v) {
        // Does nothing until a listener is set and a first notice has been shown.
        if (onNoticeClickListener != null && currentMessage != null) {
            onNoticeClickListener.OnClick(currentMessage);
        }
    }


    public static class NoticeSort implements Comparator<GHMessageEvent> {

        @Override
        public int compare(GHMessageEvent o1, GHMessageEvent o2) {
            // Types starting with "g" are mapped to "a", so they sort before "followers" and
            // "watctman"; Collections.sort is stable, so notices of the same type keep their
            // arrival order.
            String s1 = o1.user_type.substring(0, 1).equals("g") ? "a" : o1.user_type;
            String s2 = o2.user_type.substring(0, 1).equals("g") ? "a" : o2.user_type;
            return s1.compareTo(s2);
        }
    }
}
