/*
 * Creates a FastPayWebActivity_ViewBinding for FastPayWebActivity and returns it as the Unbinder
 * that clears the bound views.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastPayWebActivity_ViewBinder implements ViewBinder<FastPayWebActivity> {
  @Override
  public Unbinder bind(Finder finder, FastPayWebActivity target, Object source) {
    return new FastPayWebActivity_ViewBinding<>(target, finder, source);
  }
}
