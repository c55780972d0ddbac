/*
 * Shows a gift icon bouncing onto a tray image over a background, with a close button. init
 * inflates the layout, sets the images and backgrounds, wires the close button and pins the tray
 * halfway down the screen. startAnimal then computes the icon's bounce range from that tray
 * position. Touches toggle the close button, and release detaches the children and recycles the
 * bitmap given to init. init must run first, because every other method uses the child views or
 * the tray y it sets.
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
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.MeasureViewUtils;

import java.math.BigDecimal;

public class ClotersGiftAnimal extends FrameLayout {
	
	public ImageView img_gift_icon;
	public ImageView img_gift_icon_tray;
	public Context m_context;
	private FrameLayout gift_bg;
	public ImageView img_close;

	/**
	 * Height in pixels of each bounce above the icon's resting point on the tray.
	 */
	float offset_y = 40;
	/**
	 * The tray's y as a fraction of screen height. The result is stored in img_gift_icon_tray_y,
	 * which startAnimal depends on.
	 */
	double gift_tray_rate = 0.5;
	float img_gift_icon_tray_y = 0;
	
	Bitmap gift_icon_bitmap = null;
	
	public ClotersGiftAnimal(Context context) {
		this(context, null);
	}
	
	public ClotersGiftAnimal(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.m_context = context;
	}
	
	public void init(Bitmap icon_bitmap) {
		this.gift_icon_bitmap = icon_bitmap;
		LayoutInflater mInflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.clothers_gift_animal_layout, this, true);
		img_gift_icon = (ImageView) findViewById(R.id.img_gift_icon);
		img_gift_icon_tray = (ImageView) findViewById(R.id.img_gift_icon_tray);
		gift_bg = (FrameLayout) findViewById(R.id.gift_bg);
		gift_bg.setBackgroundResource(R.drawable.cloters_animal_bg);
		img_gift_icon_tray.setBackgroundResource(R.drawable.cloters_animal_tray);
		img_gift_icon.setImageBitmap(icon_bitmap);
		img_gift_icon.setVisibility(View.VISIBLE);
		img_gift_icon_tray.setVisibility(View.VISIBLE);
		img_close = (ImageView) findViewById(R.id.img_close);
		img_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GiftAnimalUtils.getInstance().closeAnimal();
			}
		});
		// Must come after the findViewById calls, since it positions the tray view.
		initLocation();
	}
	
	boolean isTouch = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		showCloseImg();
		return super.onTouchEvent(event);
	}
	
	void showCloseImg() {
		isTouch = isTouch ? false : true;
		if(isTouch)
			img_close.setVisibility(View.VISIBLE);
		else
			img_close.setVisibility(View.GONE);
	}
	
	void initLocation() {
	    BigDecimal big_m_height = new BigDecimal(Double.toString(DimenUtil.getScreenHeight(m_context)));
	    BigDecimal img_gift_tray_rate = new BigDecimal(Double.toString(gift_tray_rate));
	    // For example, a screen height of 1920 gives tray y = 0.5 * 1920 = 960.
	    img_gift_icon_tray_y = img_gift_tray_rate.multiply(big_m_height).floatValue();
	    img_gift_icon_tray.setX(0);
	    img_gift_icon_tray.setY(img_gift_icon_tray_y);
	}
	
	/**
	 * Prints the view's on-screen position, its x and its layout edges to standard output.
	 */
	void test(View view) {
		int[] location = new int[2];
	    view.getLocationOnScreen(location);
	    int x = location[0];
	    int y = location[1];
	    System.out.println("x:"+x+"y:"+y);
		System.out.println("图片各个角Left："+view.getX()+"Right："+view.getRight()+"Top："+view.getTop()+"Bottom："+view.getBottom());   
	}
	
	void startAnimal(long duration) {
		MeasureViewUtils.measureView(img_gift_icon);
		img_gift_icon.measure(0,0);
		int _width = img_gift_icon.getMeasuredWidth();
		MeasureViewUtils.measureView(img_gift_icon_tray);
		img_gift_icon_tray.measure(0,0);
		// At end_y the icon's bottom rests on the tray top; at from_y it sits offset_y higher.
		// With tray y 960 and icon height 150, it moves from 770 to 810. These are deltas from the
		// icon's laid-out position, so they line up with the tray only when the icon is laid out
		// at y 0.
		float from_y = (img_gift_icon_tray_y - img_gift_icon.getMeasuredHeight()) - offset_y;
		float end_y = img_gift_icon_tray_y - img_gift_icon.getMeasuredHeight();
		TranslateAnimation translateAnimation = new TranslateAnimation(0,0,from_y,end_y);
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(duration);  
		// 10 repeats in REVERSE mode give 11 passes of duration each, alternating down and up. The
		// 11th pass goes down, so with fill-after the icon ends resting on the tray.
		translateAnimation.setRepeatCount(10); 
		translateAnimation.setRepeatMode(Animation.REVERSE);
		// Reverse passes run the interpolation backward, so each fall speeds up into the tray and
		// each rise slows toward the top.
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		img_gift_icon.startAnimation(translateAnimation);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
			}
		});
	}
	
	/**
	 * Exceptions from startAnimal, such as when init has not run, are printed and swallowed, and
	 * the view stays visible.
	 */
	public void start(long duration) {
		try {
			setVisibility(View.VISIBLE);
			startAnimal(duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Drops the backgrounds and the image, then recycles the bitmap from init once; later calls
	 * skip recycling.
	 */
	public void release() {
		try {
			removeAllViews();
			setVisibility(View.GONE);
			img_gift_icon_tray.setBackgroundResource(0);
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
	
	/**
	 * Only changes what is drawn. gift_icon_bitmap still holds the init bitmap, and that is the
	 * one release recycles.
	 */
	public void setCarGiftIconResource(Bitmap bitmap) {
		img_gift_icon.setImageBitmap(bitmap);
	}
	
	public void setGiftBg(int def) {
		gift_bg.setBackgroundResource(def);
	}
}
