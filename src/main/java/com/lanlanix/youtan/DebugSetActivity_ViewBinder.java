/*
 * Butter Knife entry point that binds a DebugSetActivity by creating its view binding, which the
 * caller later unbinds.
 */
package com.lanlanix.youtan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugSetActivity_ViewBinder implements ViewBinder<DebugSetActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugSetActivity target, Object source) {
    return new DebugSetActivity_ViewBinding<>(target, finder, source);
  }
}
