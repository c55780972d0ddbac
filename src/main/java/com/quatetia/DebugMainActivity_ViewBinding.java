/*
 * Generated Butter Knife binding that sets the activity's tab layout and pager fields from the
 * view tree when built, and clears them in unbind. Because target is set to null after the first
 * unbind, a second call throws IllegalStateException.
 */
package com.quatetia;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quatetia.wight.NoScrollViewPager;
import com.lanlanix.youtan.R;

// Generated code from Butter Knife. Do not modify!
public class DebugMainActivity_ViewBinding<T extends DebugMainActivity> implements Unbinder {
  protected T target;

  public DebugMainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the id is missing or has the wrong view type, the lookup fails, and the quoted text names
    // the field in that error.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
