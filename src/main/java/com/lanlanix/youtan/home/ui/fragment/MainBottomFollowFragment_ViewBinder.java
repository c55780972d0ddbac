/*
 * Lets Butter Knife bind MainBottomFollowFragment by building a
 * MainBottomFollowFragment_ViewBinding from the target, finder and source it is given.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainBottomFollowFragment_ViewBinder implements ViewBinder<MainBottomFollowFragment> {
  @Override
  public Unbinder bind(Finder finder, MainBottomFollowFragment target, Object source) {
    return new MainBottomFollowFragment_ViewBinding<>(target, finder, source);
  }
}
