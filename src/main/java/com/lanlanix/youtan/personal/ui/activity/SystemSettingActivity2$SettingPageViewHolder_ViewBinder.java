/*
 * Implements the ButterKnife ViewBinder for SettingPageViewHolder by returning a new
 * SettingPageViewHolder_ViewBinding as its Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity2$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingPageViewHolder target,
      Object source) {
    return new SystemSettingActivity2$SettingPageViewHolder_ViewBinding<>(target, finder, source);
  }
}
