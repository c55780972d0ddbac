/*
 * Shows a gift icon that pulses in size at a fixed height over a background, with a close button.
 * init inflates the layout, sets the background and bitmap, wires the close button and places the
 * icon 45% of the way down the screen. start makes the view visible and scales the icon on both
 * axes together. Touches toggle the close button, and release detaches the children and recycles
 * the bitmap from init. init must run before the other methods, because they use the child views
 * it looks up.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.DimenUtil;

import java.math.BigDecimal;

public class FlowerGiftAnimal extends FrameLayout {
	
	public ImageView img_gift_icon;
	public Context m_context;
	public ImageView img_close;
	private FrameLayout gift_bg;
	private Bitmap gift_icon_bitmap = null;
	
	/**
	 * The icon's y as a fraction of screen height, e.g. 0.45 * 1920 = 864 px.
	 */
	double gift_y_srceen_rate = 0.45;
	/**
	 * Repeat count for each scale animator; in REVERSE mode, 3 repeats make 4 passes.
	 */
	int maxRepeatCount = 3;
	int repeatCount = 0;
	
	public FlowerGiftAnimal(Context context) {
		this(context, null);
	}
	
	public FlowerGiftAnimal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.m_context = context;
	}
	
	/**
	 * Takes ownership of icon_bitmap, which release() recycles.
	 */
	void init(Bitmap icon_bitmap) {
		this.gift_icon_bitmap = icon_bitmap;
		LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.flower_gift_anmial_layout, this, true);
		img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
		img_close = (ImageView) findViewById(R.id.img_close);
		gift_bg = (FrameLayout) findViewById(R.id.gift_bg);
		gift_bg.setBackgroundResource(R.drawable.flower_animal_bg);
		img_gift_icon.setImageBitmap(icon_bitmap);
		img_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftAnimalUtils.getInstance().closeAnimal();
			}
		});
		setLocation();
	}
	
	void setLocation() {
		BigDecimal big_m_height = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
	    BigDecimal gift_y_srceen = new BigDecimal(Double.toString(gift_y_srceen_rate));
	    float gift_icon_y = gift_y_srceen.multiply(big_m_height).floatValue();
	    img_gift_icon.setY(gift_icon_y);
	}
	
	boolean isTouch = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showCloseImg();
		return super.onTouchEvent(event);
	}
	
	void showCloseImg() {
		// Flips on each call to onTouchEvent, so the close button alternates shown, gone, shown,
		// starting with shown.
		isTouch = isTouch ? false : true;
		if(isTouch)
			img_close.setVisibility(View.VISIBLE);
		else
			img_close.setVisibility(View.GONE);
	}
	
	void startAnimal(long duration) {
		  // Scaling from 1.0 to 1.5 uses the view's pivot, which defaults to its center.
		  ObjectAnimator animatorX = ObjectAnimator.ofFloat(img_gift_icon, "scaleX", 1.0F, 1.5F);  
		  ObjectAnimator animatorY = ObjectAnimator.ofFloat(img_gift_icon, "scaleY", 1.0F, 1.5F); 
		  animatorX.setRepeatMode(ValueAnimator.REVERSE);
		  animatorY.setRepeatMode(ValueAnimator.REVERSE);
		  // The four passes go grow, shrink, grow, shrink, so the icon ends at its normal size.
		  animatorX.setRepeatCount(maxRepeatCount);
		  animatorY.setRepeatCount(maxRepeatCount);
		  //AnimatorSet是动画集合，它的作用是把一组动画放在集合里同时执行
		  AnimatorSet animatorSet=new AnimatorSet();
		  // The set's duration applies to each child, so each pass lasts duration and the whole
		  // pulse lasts 4 * duration.
		  animatorSet.setDuration(duration);
		  //同时播放animatorX,animatorY两个动画
		  animatorSet.playTogether(animatorX,animatorY);
		  animatorSet.start();
		  animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}
		 });
	}
	
	public void start(long duration) {
		setVisibility(View.VISIBLE);
		img_gift_icon.setVisibility(View.VISIBLE);
		startAnimal(duration);
	}
	
	/**
	 * Clears the background and image before recycling, so the icon no longer references the
	 * bitmap. Nulling the field makes later calls skip recycling. Exceptions are printed and
	 * swallowed.
	 */
	public void release() {
		try {
			removeAllViews();
			setVisibility(View.GONE);
			gift_bg.setBackgroundResource(0);
			img_gift_icon.setImageBitmap(null);
			if(gift_icon_bitmap != null && !gift_icon_bitmap.isRecycled()) {
				gift_icon_bitmap.recycle();
				gift_icon_bitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
