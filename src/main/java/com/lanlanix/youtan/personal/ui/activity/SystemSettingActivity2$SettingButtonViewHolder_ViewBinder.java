/*
 * Implements the ButterKnife ViewBinder for SettingButtonViewHolder by returning a new
 * SettingButtonViewHolder_ViewBinding, which binds the views in its constructor.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity2$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingButtonViewHolder target,
      Object source) {
    return new SystemSettingActivity2$SettingButtonViewHolder_ViewBinding<>(target, finder, source);
  }
}
