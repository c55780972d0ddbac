/*
 * ViewPager that never responds to swipe gestures and changes page without animation.
 */
package com.quatetia.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager，只能用 setCurrentItem 切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the child views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager consumes no touches, so dragging can never move between
        // pages.
        return false;
    }

    /**
     * 直接切换，不做滑动动画
     */
    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument overload is redirected; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
