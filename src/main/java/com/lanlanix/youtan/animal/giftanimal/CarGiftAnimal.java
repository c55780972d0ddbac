/*
 * Shows a gift icon that drives across the screen in two legs, over a background and with a close
 * button. init inflates the layout, stores the icon bitmap and wires the close button. start makes
 * the view visible and runs the first translate, and that leg's end listener runs the second leg
 * from where the first stopped. Touches toggle the close button, and release detaches the children
 * and recycles the stored bitmap. init must run before any other method, because the child views
 * are looked up there.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class CarGiftAnimal extends FrameLayout {
	
	private ImageView img_close;
	private ImageView gift_icon;
	private FrameLayout gift_bg;
	
	public Context m_context;
	AnimationSet animationList = null;
	int num = 3;
	long car_first_duration = 1500;
	long car_second_gift_duration = 1500;
	int gift_animation_type = 0;
	
	/**
	 * Fractions of screen height and width that place the first leg's start point: 17% of the
	 * height down and 16% of the width in from the right.
	 */
	double car_marin_top_scale = 0.17;
	double car_marin_right_scale = 0.16;
	
	/**
	 * End point of the first leg, stored so the second leg starts there; these must match the
	 * first animation's end values.
	 */
	float last_car_loction_x = 0;
	float last_car_loction_y = 0;
	
	Bitmap gift_icon_bitmap = null;
	
	public CarGiftAnimal(Context context) {
		this(context,null);
	}
	
	public CarGiftAnimal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.m_context = context;
	}
	
	/**
	 * Takes ownership of icon_bitmap, which release() recycles.
	 */
	void init(Bitmap icon_bitmap) {
		this.gift_icon_bitmap = icon_bitmap;
		LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.control_car_gift_animation, this, true);
		gift_icon = (ImageView) findViewById(R.id.gift_icon);
		gift_bg = (FrameLayout) findViewById(R.id.gift_bg);
		gift_bg.setBackgroundResource(R.drawable.car_gift_bg);
		gift_icon.setImageBitmap(gift_icon_bitmap);
		img_close = (ImageView) findViewById(R.id.img_close);
		img_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GiftAnimalUtils.getInstance().closeAnimal();
			}
		});
	}
	
	boolean isTouch = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showCloseImg();
		return super.onTouchEvent(event);
	}
	
	void showCloseImg() {
		// Flips on every call, so each MotionEvent reaching onTouchEvent switches the close button
		// between shown and gone, starting with shown.
		isTouch = isTouch ? false : true;
		if(isTouch)
			img_close.setVisibility(View.VISIBLE);
		else
			img_close.setVisibility(View.GONE);
	}
	
	public void start(long duration) {
		setVisibility(View.VISIBLE);
		gift_icon.setVisibility(View.VISIBLE);
		showCarFirstGiftAnimation(duration);
	}
	
	/**
	 * Clears the image and background first, so the icon no longer references the bitmap when it
	 * is recycled. Nulling the field makes a second release skip recycle. Any exception is printed
	 * and swallowed.
	 */
	public void release() {
		try {
			removeAllViews();
			setVisibility(View.GONE);
			gift_icon.setImageBitmap(null);
			gift_bg.setBackgroundResource(0);
			if(gift_icon_bitmap != null && !gift_icon_bitmap.isRecycled()) {
				gift_icon_bitmap.recycle();
				gift_icon_bitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 void showCarFirstGiftAnimation(long duration) {
		// measure(0, 0) passes UNSPECIFIED specs, which gives the icon's natural width before
		// layout.
		MeasureViewUtils.measureView(gift_icon);
		gift_icon.measure(0, 0);
		int gift_img_width = gift_icon.getMeasuredWidth();
		// The scale factors are multiplied as BigDecimal values built from the doubles' string
		// forms, then narrowed to float.
		BigDecimal big_m_height = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
		BigDecimal car_marin_top_rate = new BigDecimal(Double.toString(car_marin_top_scale));
		BigDecimal big_m_width = new BigDecimal(Double.toString(DimenUtil.getScreenWidth(m_context)));
		BigDecimal m_marin_right_rate = new BigDecimal(Double.toString(car_marin_right_scale));
		float car_top = car_marin_top_rate.multiply(big_m_height).floatValue();
		float car_marin_right = m_marin_right_rate.multiply(big_m_width).floatValue();
		// Example with a 1080x1920 screen and a 120 px icon: car_top = 326.4 and the right margin
		// = 172.8. Start x = 1080 - 172.8 - 120 = 787.2 and end x = 540 - 200 = 340. Start y =
		// 326.4 - 40 = 286.4, where width/3 is integer division.
		float car_top_x = DimenUtil.getScreenWidth(m_context)-car_marin_right-gift_img_width;
		float car_end_x = DimenUtil.getScreenWidth(m_context)/2-200;
		float car_top_y = car_top-gift_img_width/3;
		last_car_loction_x = car_end_x;
		last_car_loction_y = 300;
		// The values are deltas from the icon's laid-out position; y ends at 300, the same literal
		// stored in last_car_loction_y.
		TranslateAnimation animation = new TranslateAnimation(car_top_x, car_end_x, car_top_y, 300);
		animation.setDuration(duration);
		// Keeps the icon at the end point once the leg finishes, so the second leg does not appear
		// to jump.
		animation.setFillAfter(true);
		gift_icon.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				// The second leg always lasts 1000 ms, whatever duration was passed to start.
				showCarSecondGiftAnimation(1000);
			}
		});
	}
	 
	 void showCarSecondGiftAnimation(long duration) {
		MeasureViewUtils.measureView(gift_icon);
		gift_icon.measure(0, 0);
		int gift_img_width = gift_icon.getMeasuredWidth();
		// Moves left by one icon width past the laid-out x, and down to a y delta of 600.
		TranslateAnimation animation = new TranslateAnimation(last_car_loction_x, -gift_img_width, last_car_loction_y, 600);
		// A tension of 1.0 makes the icon pull back briefly before it moves off.
		animation.setInterpolator(new AnticipateInterpolator(1.0f));
		animation.setDuration(duration);
		animation.setFillAfter(true);
		gift_icon.startAnimation(animation);
	 }
	 
	 /**
	  * Replaces the background set in init; 0 clears it. init must have run first.
	  */
	 public void setGiftBg(int def) {
		 gift_bg.setBackgroundResource(def);
	 }
	
	
}
