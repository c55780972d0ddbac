/*
 * Creates a FastPayWebActivity3_ViewBinding for the activity, which binds its views and returns
 * the Unbinder that releases them later.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastPayWebActivity3_ViewBinder implements ViewBinder<FastPayWebActivity3> {
  @Override
  public Unbinder bind(Finder finder, FastPayWebActivity3 target, Object source) {
    return new FastPayWebActivity3_ViewBinding<>(target, finder, source);
  }
}
