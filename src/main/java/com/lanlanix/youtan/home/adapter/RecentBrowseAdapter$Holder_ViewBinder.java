/*
 * Lets ButterKnife bind a RecentBrowseAdapter.Holder by creating the binding object that looks up
 * and fills its three view fields.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecentBrowseAdapter$Holder_ViewBinder implements ViewBinder<RecentBrowseAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, RecentBrowseAdapter.Holder target, Object source) {
    return new RecentBrowseAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
