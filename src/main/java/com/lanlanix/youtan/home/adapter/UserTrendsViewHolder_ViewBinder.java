/*
 * Gives butterknife a UserTrendsViewHolder_ViewBinding for the target and source; that binding
 * fills the target's view fields and later clears them.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsViewHolder_ViewBinder implements ViewBinder<UserTrendsViewHolder> {
  @Override public Unbinder bind(Finder finder, UserTrendsViewHolder target, Object source) {
    return new UserTrendsViewHolder_ViewBinding<>(target, finder, source);
  }
}
