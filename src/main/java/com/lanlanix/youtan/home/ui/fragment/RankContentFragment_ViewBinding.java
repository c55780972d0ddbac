/*
 * Wires RankContentFragment's tab strip and pager to the views of the inflated layout when it is
 * constructed, and unbind sets them back to null. No click listeners are set up here.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.view.ViewPager;
import com.lanlanix.youtan.R;
import com.mm.framework.tablayout.CommonTabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds RankContentFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class RankContentFragment_ViewBinding<T extends RankContentFragment> implements Unbinder {
  protected T target;

  /**
   * Looks each view up by id in source and casts it to the field's type. The quoted text names the
   * field in the error ButterKnife raises when the layout has no such view.
   */
  public RankContentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commonTabLayout = null;
    target.viewPager = null;
    this.target = null;
  }
}
