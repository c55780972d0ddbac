/*
 * Gives Butter Knife the binding for DebugMineInfoActivity; constructing
 * DebugMineInfoActivity_ViewBinding does all view lookup and listener wiring.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugMineInfoActivity_ViewBinder implements ViewBinder<DebugMineInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugMineInfoActivity target, Object source) {
    return new DebugMineInfoActivity_ViewBinding<>(target, finder, source);
  }
}
