/*
 * Gives ButterKnife the binder for DebugChangeUserInfoActivity by building a
 * DebugChangeUserInfoActivity_ViewBinding over the given target, finder and source.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugChangeUserInfoActivity_ViewBinder implements ViewBinder<DebugChangeUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugChangeUserInfoActivity target, Object source) {
    return new DebugChangeUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
