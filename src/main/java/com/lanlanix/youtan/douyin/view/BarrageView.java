/*
 * Shows one row made of a head image, a line of text and an optional gift image, sliding linearly
 * from the right edge of the screen past the left edge and repeating without end. Callers supply
 * entries with setList or addData. addData and startAnimator go through start(), which cancels any
 * previous animator and builds a new one. The animator listener shares the list and the position
 * counter with the rest of the class: it shuffles the list and shows entry 0 when a run starts,
 * then shows the next entry on each repeat. endAnimator stops the run and hides the row.
 */
package com.lanlanix.youtan.douyin.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.douyin.entity.SVList;
import com.lanlanix.youtan.utils.DimenUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 弹幕
 */
public class BarrageView extends RelativeLayout {


    private CircleImageView headIv;
    private TextView tv;
    private ImageView giftIv;
    private List<SVList.DataBean.HelloListBean> list;
    /**
     * Index of the next entry to show; it is reset to 1 on start and taken modulo the list size on
     * each repeat.
     */
    private int position;
    /**
     * Factor on the screen width for the end point, so each pass ends at -2 × screen width.
     */
    private static final float interval = 2.0f;
    /**
     * Length of one pass in milliseconds; each infinite repeat takes this long again.
     */
    private static final long duration = 4500;
    private ObjectAnimator animator;
    /**
     * Kept so setData can skip work once an Activity context is destroyed.
     */
    private Context context;

    public BarrageView(Context context) {
        super(context);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c) {
        this.context = c;
        // Inflated without attaching, then added with WRAP_CONTENT so the row sizes to its
        // content.
        View view = LayoutInflater.from(context).inflate(R.layout.item_barrage, this, false);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tv = findViewById(R.id.content_tv);
        headIv = findViewById(R.id.head_iv);
        giftIv = findViewById(R.id.gift_iv);
    }

    /**
     * Stores the given reference as is, so the in-place shuffle in the listener reorders the
     * caller's list.
     */
    public void setList(List<SVList.DataBean.HelloListBean> ls) {
        list = ls;
    }

    /**
     * A null entry is not added, but the animation is still restarted when the list already has
     * entries.
     */
    public void addData(SVList.DataBean.HelloListBean data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (data != null) {
            list.add(data);
        }
        startAnimator();
    }

    public void startAnimator() {
        // With a null or empty list nothing happens and the view keeps its current state.
        if (list != null && list.size() > 0) {
            start();
        }
    }

    public void endAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel so that cancelling does not reach the listener;
            // visibility is changed only when an animator existed.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
            setVisibility(GONE);
        }
    }

    private void start() {
        // Cancels the old animator so that two animators do not drive translationX at once.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        setVisibility(VISIBLE);
        // Worked example: with a screen width of 1080, each pass moves from 1080 to -2160, so 3240
        // px over 4500 ms.
        setTranslationX(DimenUtil.getScreenWidth(MiChatApplication.getContext()));
        animator = ObjectAnimator.ofFloat(this, "translationX", -DimenUtil.getScreenWidth(MiChatApplication.getContext()) * interval);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Each new run starts from a random order; list.get(0) relies on start() being
                // reached only with a non-empty list.
                Collections.shuffle(list);
                setData(list.get(0));
                position = 1;
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (list.size() == 0) return;
                // With 3 entries the repeats show indexes 1, 2, 0, 1 and so on, continuing from
                // the entry shown at start.
                int pos = position % list.size();
                if (list.size() > pos) {
                    setData(list.get(pos));
                }
                position++;
            }
        });
        animator.start();
    }

    private void setData(SVList.DataBean.HelloListBean data) {
        // Returns after endAnimator has nulled the animator, or once the hosting Activity is
        // destroyed, so no images load into a dead screen.
        if (animator == null || context == null) return;
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            if (a.isDestroyed()) {
                return;
            }
        }
        tv.setText(data.getContent());
        GlideInstance.with(MiChatApplication.getContext()).load(data.getHeadpho()).into(headIv);
        // Without a gift image URL the gift view is hidden, so a previous entry's gift is not left
        // showing.
        if (data.getGift_img() != null) {
            giftIv.setVisibility(VISIBLE);
            GlideInstance.with(MiChatApplication.getContext()).load(data.getGift_img()).into(giftIv);
        } else {
            giftIv.setVisibility(GONE);
        }
    }
}
