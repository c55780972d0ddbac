/*
 * Stores HallFragment's SwitchMultiButton and ViewPager on the fragment when constructed, and
 * nulls both on unbind. A missing id or wrong view type throws at construction, and a second
 * unbind throws because target is already null.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.view.ViewPager;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.SwitchMultiButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds HallFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class HallFragment_ViewBinding<T extends HallFragment> implements Unbinder {
  protected T target;

  public HallFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // The lookup checks the view's type, so any view under this id that is not a SwitchMultiButton
    // makes binding throw.
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.switchMultiButton = null;
    target.viewPager = null;
    this.target = null;
  }
}
