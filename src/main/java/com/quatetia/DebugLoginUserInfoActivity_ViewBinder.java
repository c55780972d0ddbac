/*
 * Binds a DebugLoginUserInfoActivity by creating its _ViewBinding, whose constructor looks up the
 * views and which serves as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugLoginUserInfoActivity_ViewBinder implements ViewBinder<DebugLoginUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugLoginUserInfoActivity target, Object source) {
    return new DebugLoginUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
