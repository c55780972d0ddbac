/*
 * Stores HallTrendsFragment's camera image, scaling tab layout and pager on the fragment, in that
 * order, and nulls them on unbind. Each lookup is required, so a failure leaves the fields after
 * it unset. unbind works only once.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds HallTrendsFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class HallTrendsFragment_ViewBinding<T extends HallTrendsFragment> implements Unbinder {
  protected T target;

  public HallTrendsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // The field and the id have different names: mCameraImage is bound to R.id.iv_addtrends, so
    // renaming either one means changing this line.
    target.mCameraImage = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'mCameraImage'", ImageView.class);
    // ScaleTabLayout is the app's own widget, found under trend_scale_tab rather than under a name
    // matching the field.
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.trend_scale_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCameraImage = null;
    target.mScaleTabLayout = null;
    target.viewPager = null;
    this.target = null;
  }
}
