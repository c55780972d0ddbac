/*
 * Creates a ReflectMessageActivity_ViewBinding for the target and returns it as the Unbinder that
 * later clears those views.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReflectMessageActivity_ViewBinder implements ViewBinder<ReflectMessageActivity> {
  @Override public Unbinder bind(Finder finder, ReflectMessageActivity target, Object source) {
    return new ReflectMessageActivity_ViewBinding<>(target, finder, source);
  }
}
