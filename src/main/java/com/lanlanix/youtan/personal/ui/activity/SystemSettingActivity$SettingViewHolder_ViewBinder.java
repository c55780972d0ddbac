/*
 * Implements the ButterKnife ViewBinder for SettingViewHolder: bind passes the target, finder and
 * source to a new SettingViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity$SettingViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity.SettingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity.SettingViewHolder target,
      Object source) {
    return new SystemSettingActivity$SettingViewHolder_ViewBinding<>(target, finder, source);
  }
}
