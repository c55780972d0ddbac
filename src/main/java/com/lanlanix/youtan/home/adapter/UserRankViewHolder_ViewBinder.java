/*
 * Hands a UserRankViewHolder, a Finder and a source object to a new
 * UserRankViewHolder_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {
  @Override public Unbinder bind(Finder finder, UserRankViewHolder target, Object source) {
    return new UserRankViewHolder_ViewBinding<>(target, finder, source);
  }
}
