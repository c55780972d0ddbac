/*
 * Creates the ButterKnife binding for a RankListFragment: it returns a new
 * RankListFragment_ViewBinding, built from the finder and source, as that fragment's Unbinder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankListFragment_ViewBinder implements ViewBinder<RankListFragment> {
  @Override
  public Unbinder bind(Finder finder, RankListFragment target, Object source) {
    return new RankListFragment_ViewBinding<>(target, finder, source);
  }
}
