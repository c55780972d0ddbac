/*
 * Fills HomeFragment's mViewpager and scaleTabLayout fields from the source view by id through
 * findRequiredViewAsType, which requires each view to be present and of the given type. unbind
 * sets both fields and the stored target to null.
 */
package com.quatetia.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quatetia.wight.DebugScaleTabLayout;
import com.lanlanix.youtan.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewpager'", ViewPager.class);
    target.scaleTabLayout = finder.findRequiredViewAsType(source, R.id.home_scale_tablayout, "field 'scaleTabLayout'", DebugScaleTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.scaleTabLayout = null;

    this.target = null;
  }
}
