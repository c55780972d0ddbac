/*
 * Butter Knife view binder for CommonPermissionDialog; each bind call makes a new
 * CommonPermissionDialog_ViewBinding that looks up the dialog's views through the given finder and
 * source.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonPermissionDialog_ViewBinder implements ViewBinder<CommonPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonPermissionDialog target,
      Object source) {
    return new CommonPermissionDialog_ViewBinding<>(target, finder, source);
  }
}
