/*
 * Implements ButterKnife's ViewBinder for the video post holder by returning a new
 * UserTrendsVideoViewHolder2_ViewBinding built from the target, finder and source.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsVideoViewHolder2_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolder2 target, Object source) {
    return new UserTrendsVideoViewHolder2_ViewBinding<>(target, finder, source);
  }
}
