/*
 * Creates a TanTanActivity_ViewBinding for the given activity, which finds its views and wires its
 * click handlers.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TanTanActivity_ViewBinder implements ViewBinder<TanTanActivity> {
  @Override
  public Unbinder bind(Finder finder, TanTanActivity target, Object source) {
    return new TanTanActivity_ViewBinding<>(target, finder, source);
  }
}
