/*
 * Frame layout that plays a three-stage gift animation on one image sized to a third of the screen
 * width. start() marks the view as playing, reports flag 0 to the callback and runs the entrance
 * stage. One shared listener reads m_runModel at the end of each stage to chain entrance, bounce
 * and exit. After the exit it hides the view, clears m_playing and reports flag 1. Without isClose
 * the image drops in from the top, pauses at 30% of parent height and leaves downward; with it the
 * image rises from the bottom, pauses at 40% and leaves through the top.
 */
package com.lanlanix.youtan.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.DimenUtil;

/**
 * 聊天界面的礼物动画
 */

public class ChatGiftAnimation extends FrameLayout {
	private ImageView m_iv_giftImage;
	public Context m_context;

	/**
	 * Caller-supplied value kept with the view and returned unchanged; the class itself never
	 * reads it.
	 */
	private Object m_tag = null;
	/**
	 * May be null; receives flag 0 when start() begins a run and flag 1 when the exit stage ends,
	 * with this view as the result.
	 */
	public FastCallBack m_viewCallBack = null;

	public boolean m_isTruth = false;
	/**
	 * Blocks overlapping runs; cleared by stop() or at the end of the exit stage.
	 */
	public boolean m_playing = false;

	public ChatGiftAnimation(Context context) {
		this(context, null);
	}

	public ChatGiftAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_context = context;
		init();
	}

	void init() {
		LayoutInflater inflater = (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.control_chatgift_animation, this, true);
		m_iv_giftImage = (ImageView)findViewById(R.id.control_chatgiftanimation_image);

		// Square edge of one third of the screen width, e.g. 360 px on a 1080 px screen;
		// getTranslate reads this width back to center the image.
		int wid = DimenUtil.getScreenWidth(m_context) / 3;
		ViewGroup.LayoutParams lp = m_iv_giftImage.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(wid, wid);
		}
		else {
			lp.height = lp.width = wid;
		}
		m_iv_giftImage.setLayoutParams(lp);
	}

	void callBack(int flag) {
		if (m_viewCallBack != null) {
			m_viewCallBack.callback(flag, this);
		}
	}

	public void setAnimationTag(Object o) {
		m_tag = o;
	}

	public Object getAnimationTag() {
		return m_tag;
	}

	/**
	 * 1 for the default path, 2 when start is called with isClose; every stage reads it when
	 * building its translation.
	 */
	int m_model = 1;

	public boolean start(boolean isClose) {
		return start(isClose, false);
	}

	public boolean start(boolean isClose, boolean isTruth) {
		// A second start during a run is refused and reported as false; the running animation is
		// left untouched.
		if (m_playing) {
			return false;
		}
		m_playing = true;
		m_isTruth = isTruth;

		m_model = isClose ? 2 : 1;

		callBack(0);

		setVisibility(View.VISIBLE);
		showGiftAnimation();
		return true;
	}

	/**
	 * Hides the view and clears m_playing but sends no flag 1, so the callback never learns that
	 * the run ended.
	 */
	public void stop() {
		try {
			m_iv_giftImage.setAnimation(null);
			m_iv_giftImage.setVisibility(View.GONE);
		} catch (Exception e) {
		}
		m_playing = false;
		setVisibility(View.GONE);
	}

	public void setGiftResource(Bitmap res) {
		m_iv_giftImage.setImageBitmap(res);
	}

	void showGiftAnimation() {

		// Entrance: fade in and grow from 0 to full size over 1500 ms along translation mode 0;
		// fill-after holds the end state until the next stage replaces it.
		AnimationSet anit = new AnimationSet(true);
		anit.setInterpolator(new AccelerateInterpolator());
		anit.addAnimation(getAlpha(false, 1500));
		anit.addAnimation(getScale(0, 1500));
		anit.addAnimation(getTranslate(0, 1500, m_model == 2));
		// Must be set before the set starts, because the listener picks the next stage from this
		// value when the animation ends.
		m_animationListener_gift.m_runModel = 1;
		anit.setAnimationListener(m_animationListener_gift);
		anit.setFillAfter(true);
		m_iv_giftImage.setVisibility(View.VISIBLE);
		m_iv_giftImage.startAnimation(anit);
	}

	void ScaleGiftAnimation() {
		// Middle stage: bounce from 1x to 2x over 1500 ms; the 10 ms translation has equal start
		// and end, so it only holds the image at its resting height.
		AnimationSet anit = new AnimationSet(true);
		anit.setInterpolator(new BounceInterpolator());
		anit.addAnimation(getScale(2, 1500));
		anit.addAnimation(getTranslate(2, 10, m_model == 2));
		m_animationListener_gift.m_runModel = 2;
		anit.setAnimationListener(m_animationListener_gift);
		anit.setFillAfter(true);
		m_iv_giftImage.startAnimation(anit);
	}

	void CloseGiftAnimation() {
		AnimationSet anit = new AnimationSet(true);
		anit.setInterpolator(new AccelerateInterpolator());
		anit.addAnimation(getAlpha(true, 1500));
		anit.addAnimation(getScale(1, 1500));
		anit.addAnimation(getTranslate(1, 1500, m_model == 2));
		// 0 marks the final stage, so its end cleans up instead of chaining.
		m_animationListener_gift.m_runModel = 0;
		anit.setAnimationListener(m_animationListener_gift);
		anit.setFillAfter(true);
		m_iv_giftImage.startAnimation(anit);
	}

	/**
	 * Empty base class; in the shared instance, m_runModel names the stage that is running: 1
	 * entrance, 2 bounce, 0 exit.
	 */
	public class MyAnimationListener implements Animation.AnimationListener {
		public int m_runModel = 0;

		@Override
		public void onAnimationStart(Animation arg0) {
		}

		@Override
		public void onAnimationRepeat(Animation arg0) {
		}

		@Override
		public void onAnimationEnd(Animation arg0) {
		}
	}

	MyAnimationListener m_animationListener_gift = new MyAnimationListener() {
		@Override
		public void onAnimationEnd(Animation arg0) {
			if (m_runModel == 1) {
				// 第一步结束进行第二步
				ScaleGiftAnimation();
			} else if (m_runModel == 2) {
				// 第二步结束进行第三步
				CloseGiftAnimation();
			} else if (m_runModel == 0) {
				m_iv_giftImage.setVisibility(View.GONE);
				m_playing = false;
				setVisibility(View.GONE);

				callBack(1);
			}
		}
	};

	// 淡入或淡出效果
	AlphaAnimation getAlpha(boolean isCancel, long duration) {
		AlphaAnimation aa_left = new AlphaAnimation(isCancel ? 1f : 0.0f, isCancel ? 0.0f : 1f);
		aa_left.setDuration(duration);// 设置动画持续时间
		return aa_left;
	}

	/**
	 * Scales around the image center; callers pass only modes 0, 1 and 2, the only modes that
	 * create an animation.
	 */
	ScaleAnimation getScale(int mode, long duration) {
		ScaleAnimation sa = null;

		switch (mode) {
		case 0:
			// 放大阶段
			sa = new ScaleAnimation(0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		case 1:
			// 缩小阶段
			sa = new ScaleAnimation(2f, 0.0f, 2f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		case 2:
			// 在中间状态的一个变大缩小的动作
			sa = new ScaleAnimation(1.0f, 2f, 1.0f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			break;

		}
		sa.setDuration(duration);
		return sa;
	}

	TranslateAnimation getTranslate(int mode, long duration, boolean isClose) {
		m_iv_giftImage.measure(MeasureSpec.makeMeasureSpec(DimenUtil.getScreenWidth(m_context), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(DimenUtil.getScreenHeight(m_context), MeasureSpec.AT_MOST));
		float wid = m_iv_giftImage.getMeasuredWidth();
		ViewGroup.LayoutParams lp = m_iv_giftImage.getLayoutParams();
		if (lp != null && lp.width > 0)
			wid = lp.width;
		// Left offset as a fraction of parent width that centers the image when the parent spans
		// the screen: for an image a third of the screen wide, (1 - 1/3) / 2 = 1/3. x never
		// changes, so all movement is vertical.
		float minx = (1 - wid / DimenUtil.getScreenWidth(m_context)) / 2;
		float startx = minx, endx = minx;
		// These defaults serve mode 0 with isClose: start at 1, just below the parent, and rise to
		// 0.40.
		float starty = 1f, endy = isClose ? 0.40f : 0.3f;

		switch (mode) {
		case 0:
			// 放大阶段
			if (!isClose) {
				startx = minx;
				endx = minx;
				starty = 0f;
				endy = 0.3f;
			}
			break;
		case 1:
			// 缩小阶段
			if (isClose) {
				// The closing exit climbs from 0.4 to the top edge; the default exit falls from
				// 0.3 to 1, past the bottom.
				startx = minx;
				endx = minx;
				starty = 0.4f;
				endy = 0f;
			} else {
				startx = minx;
				endx = minx;
				starty = 0.3f;
				endy = 1f;
			}
			break;
		case 2:
			// 在中间状态的一个变大缩小的动作
			startx = minx;
			endx = minx;
			starty = isClose ? 0.40f : 0.3f;
			endy = isClose ? 0.40f : 0.3f;
			break;
		}

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, startx,
				Animation.RELATIVE_TO_PARENT, endx,
				Animation.RELATIVE_TO_PARENT, starty,
				Animation.RELATIVE_TO_PARENT, endy);
		ta.setDuration(duration);
		return ta;
	}

	void PlayGiftMusic() {

	}

	CycleInterpolator getTranslate() {
		return new CycleInterpolator(1.0f);
	}
}
