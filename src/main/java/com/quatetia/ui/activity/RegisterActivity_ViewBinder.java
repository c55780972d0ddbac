/*
 * Binds a RegisterActivity by creating a RegisterActivity_ViewBinding for the given finder and
 * source, and returns it as the Unbinder.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<com.quatetia.ui.activity.RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, com.quatetia.ui.activity.RegisterActivity target, Object source) {
    return new com.quatetia.ui.activity.RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
