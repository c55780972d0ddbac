/*
 * Hands ButterKnife a FriendListActivity_ViewBinding for the given activity and source, and
 * returns it as the Unbinder that later clears those views.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendListActivity_ViewBinder implements ViewBinder<FriendListActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendListActivity target, Object source) {
    return new FriendListActivity_ViewBinding<>(target, finder, source);
  }
}
