/*
 * Implements ButterKnife's ViewBinder for SettingPageViewHolder; bind builds the matching
 * _ViewBinding, which looks up the row's view in its constructor, and returns it as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemSettingItemActivity$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingPageViewHolder target,
      Object source) {
    return new SystemSettingItemActivity$SettingPageViewHolder_ViewBinding<>(target, finder, source);
  }
}
