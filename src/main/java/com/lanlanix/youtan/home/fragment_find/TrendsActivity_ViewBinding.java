/*
 * Fills TrendsActivity's two bound view fields from the source and clears them again on unbind.
 */
package com.lanlanix.youtan.home.fragment_find;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.tablayout.CommonTabLayout;

public class TrendsActivity_ViewBinding<T extends TrendsActivity> implements Unbinder {
  protected T target;

  public TrendsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists; the description string names
    // the field in that error.
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.trends_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
