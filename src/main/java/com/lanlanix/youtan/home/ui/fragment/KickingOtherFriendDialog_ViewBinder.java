/*
 * Returns a new KickingOtherFriendDialog_ViewBinding over the target, finder and source as the
 * Unbinder for Butter Knife's binding of KickingOtherFriendDialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KickingOtherFriendDialog_ViewBinder implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    return new KickingOtherFriendDialog_ViewBinding<>(target, finder, source);
  }
}
