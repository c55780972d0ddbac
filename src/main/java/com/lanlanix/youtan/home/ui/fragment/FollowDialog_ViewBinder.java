/*
 * Butter Knife binder for FollowDialog. bind returns a new FollowDialog_ViewBinding built from the
 * finder, activity and source, which the caller keeps for unbinding.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FollowDialog_ViewBinder implements ViewBinder<FollowDialog> {
  @Override
  public Unbinder bind(Finder finder, FollowDialog target, Object source) {
    return new FollowDialog_ViewBinding<>(target, finder, source);
  }
}
