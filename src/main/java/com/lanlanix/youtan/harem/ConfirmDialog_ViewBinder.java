package com.lanlanix.youtan.harem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ConfirmDialog_ViewBinder implements ViewBinder<ConfirmDialog> {
  /**
   * Hands the binding for the dialog to Butter Knife.
   */
  @Override
  public Unbinder bind(Finder finder, ConfirmDialog target, Object source) {
    return new ConfirmDialog_ViewBinding<>(target, finder, source);
  }
}
