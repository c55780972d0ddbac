/*
 * Creates the OnlineFragment_ViewBinding that ButterKnife uses to bind OnlineFragment's annotated
 * views and later unbind them.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineFragment_ViewBinder implements ViewBinder<OnlineFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineFragment target, Object source) {
    return new OnlineFragment_ViewBinding<>(target, finder, source);
  }
}
