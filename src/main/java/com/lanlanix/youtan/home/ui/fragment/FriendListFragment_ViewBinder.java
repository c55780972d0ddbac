/*
 * Supplies the binder for FriendListFragment; its bind call only constructs a
 * FriendListFragment_ViewBinding from the finder, target and source.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListFragment_ViewBinder implements ViewBinder<FriendListFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendListFragment target, Object source) {
    return new FriendListFragment_ViewBinding<>(target, finder, source);
  }
}
