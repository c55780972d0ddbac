/*
 * Butter Knife entry point for MainBottomManFragment: bind wraps the target and view source in a
 * MainBottomManFragment_ViewBinding, which performs the lookups.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainBottomManFragment_ViewBinder implements ViewBinder<MainBottomManFragment> {
  @Override
  public Unbinder bind(Finder finder, MainBottomManFragment target, Object source) {
    return new MainBottomManFragment_ViewBinding<>(target, finder, source);
  }
}
