/*
 * Supplies the binder for FollowListRecommendFragment. bind only builds a
 * FollowListRecommendFragment_ViewBinding, and that constructor fills the fragment's view fields.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowListRecommendFragment_ViewBinder implements ViewBinder<FollowListRecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowListRecommendFragment target, Object source) {
    return new FollowListRecommendFragment_ViewBinding<>(target, finder, source);
  }
}
