/*
 * ButterKnife view binding for GiftFragment. The constructor looks up the pager and the dot row in
 * source and stores them in the fragment's fields; unbind nulls those fields and drops the target.
 */
package com.lanlanix.youtan.chat.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of GiftFragment. unbind reverses this and can only run once.
 */
public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  public GiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // error message names the field.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", android.support.v4.view.ViewPager.class);
    target.llDot = finder.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.llDot = null;

    this.target = null;
  }
}
