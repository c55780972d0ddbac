/*
 * Binds TrendsPhoPreViewActivity's root layout, view pager, tv_pager button and back icon by id
 * into its fields, each cast to the type shown. No click listeners are set here. unbind clears all
 * four fields and then the target, so a second call throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.widget.RoundButton;

public class TrendsPhoPreViewActivity_ViewBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
  protected T target;

  public TrendsPhoPreViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check makes a repeated unbind fail at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rootView = null;
    target.viewPager = null;
    target.tvPager = null;
    target.ivTopback = null;
    this.target = null;
  }
}
