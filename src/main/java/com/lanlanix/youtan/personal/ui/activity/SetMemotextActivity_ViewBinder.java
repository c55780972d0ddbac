/*
 * Each bind call builds a new SetMemotextActivity_ViewBinding for target, and the returned
 * Unbinder is what releases the views afterwards.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetMemotextActivity_ViewBinder implements ViewBinder<SetMemotextActivity> {
  @Override
  public Unbinder bind(Finder finder, SetMemotextActivity target, Object source) {
    return new SetMemotextActivity_ViewBinding<>(target, finder, source);
  }
}
