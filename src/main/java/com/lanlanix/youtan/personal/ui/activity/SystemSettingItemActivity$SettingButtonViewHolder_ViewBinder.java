/*
 * Implements ButterKnife's ViewBinder for SettingButtonViewHolder; bind builds the matching
 * _ViewBinding, which does all the view lookups in its constructor, and returns it as the
 * Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target,
      Object source) {
    return new SystemSettingItemActivity$SettingButtonViewHolder_ViewBinding<>(target, finder, source);
  }
}
