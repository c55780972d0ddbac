/*
 * Returns a new SetInterestActivity_ViewBinding for target on each call, and the caller keeps the
 * returned Unbinder to release the views later.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new SetInterestActivity_ViewBinding<>(target, finder, source);
  }
}
