/*
 * Lets ButterKnife bind a DebugUserInfoActivity by returning a new
 * DebugUserInfoActivity_ViewBinding, built from the finder, target and source, as its Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugUserInfoActivity_ViewBinder implements ViewBinder<DebugUserInfoActivity> {
  @Override public Unbinder bind(Finder finder, DebugUserInfoActivity target, Object source) {
    return new DebugUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
