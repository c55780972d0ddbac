/*
 * Attaches a UserLoveRankViewHolder to its views by returning a binding object that fills and
 * later clears its fields.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserLoveRankViewHolder_ViewBinder implements ViewBinder<UserLoveRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserLoveRankViewHolder target, Object source) {
    return new UserLoveRankViewHolder_ViewBinding<>(target, finder, source);
  }
}
