/*
 * Factory that ButterKnife's Finder-based binding calls to create a MomoDialog_ViewBinding for a
 * given dialog.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MomoDialog_ViewBinder implements ViewBinder<MomoDialog> {
  @Override
  public Unbinder bind(Finder finder, MomoDialog target, Object source) {
    return new MomoDialog_ViewBinding<>(target, finder, source);
  }
}
