/*
 * Creates a FastVipActivity_ViewBinding for the given target, finder and source and returns it as
 * the Unbinder.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastVipActivity_ViewBinder implements ViewBinder<FastVipActivity> {
  @Override
  public Unbinder bind(Finder finder, FastVipActivity target, Object source) {
    return new FastVipActivity_ViewBinding<>(target, finder, source);
  }
}
