/*
 * Returns a new SetUserInfoActivity2_ViewBinding for target on each call, and that Unbinder is
 * what later releases the bound views.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserInfoActivity2_ViewBinder implements ViewBinder<SetUserInfoActivity2> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity2 target, Object source) {
    return new SetUserInfoActivity2_ViewBinding<>(target, finder, source);
  }
}
