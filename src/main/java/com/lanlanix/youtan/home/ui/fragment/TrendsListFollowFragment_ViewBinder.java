/*
 * Hands ButterKnife binding of TrendsListFollowFragment to TrendsListFollowFragment_ViewBinding,
 * which does the view lookups.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class TrendsListFollowFragment_ViewBinder
    implements ViewBinder<TrendsListFollowFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsListFollowFragment target, Object source) {
    return new TrendsListFollowFragment_ViewBinding<>(target, finder, source);
  }
}
