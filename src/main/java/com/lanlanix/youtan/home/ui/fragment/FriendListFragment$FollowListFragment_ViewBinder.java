/*
 * Gives ButterKnife a factory for FollowListFragment bindings: bind builds the matching
 * ViewBinding, which finds the views right away and is returned as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the view binding for a FollowListFragment when ButterKnife binds it.
 */
public final class FriendListFragment$FollowListFragment_ViewBinder implements ViewBinder<FriendListFragment.FollowListFragment> {
  @Override public Unbinder bind(Finder finder, FriendListFragment.FollowListFragment target, Object source) {
    return new FriendListFragment$FollowListFragment_ViewBinding<>(target, finder, source);
  }
}
