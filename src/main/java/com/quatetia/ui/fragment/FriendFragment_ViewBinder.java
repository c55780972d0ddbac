/*
 * Butter Knife entry point that binds a FriendFragment by creating its FriendFragment_ViewBinding
 * for the given source.
 */
package com.quatetia.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendFragment_ViewBinder implements ViewBinder<FriendFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendFragment target, Object source) {
    return new FriendFragment_ViewBinding<>(target, finder, source);
  }
}
