/*
 * Returns a new LoveRankContentFragment_ViewBinding over the target, finder and source as the
 * Unbinder for Butter Knife's binding of LoveRankContentFragment.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoveRankContentFragment_ViewBinder implements ViewBinder<LoveRankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragment target, Object source) {
    return new LoveRankContentFragment_ViewBinding<>(target, finder, source);
  }
}
