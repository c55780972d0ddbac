/*
 * Factory that ButterKnife's Finder-based binding calls to create a
 * HomeFirstSpeedDialog_ViewBinding for a given dialog.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFirstSpeedDialog_ViewBinder implements ViewBinder<HomeFirstSpeedDialog> {
  @Override
  public Unbinder bind(Finder finder, HomeFirstSpeedDialog target, Object source) {
    return new HomeFirstSpeedDialog_ViewBinding<>(target, finder, source);
  }
}
