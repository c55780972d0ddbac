/*
 * Butter Knife entry point that binds a DebugAddTrendsActivity by creating its
 * DebugAddTrendsActivity_ViewBinding for the given view source.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugAddTrendsActivity_ViewBinder implements ViewBinder<DebugAddTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugAddTrendsActivity target, Object source) {
    return new DebugAddTrendsActivity_ViewBinding<>(target, finder, source);
  }
}
