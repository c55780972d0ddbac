/*
 * Implements the ButterKnife ViewBinder for SystemSettingActivity by returning a new
 * SystemSettingActivity_ViewBinding for the target.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingActivity_ViewBinder implements ViewBinder<SystemSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity target, Object source) {
    return new SystemSettingActivity_ViewBinding<>(target, finder, source);
  }
}
