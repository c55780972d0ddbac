/*
 * Butter Knife entry point: bind() only creates an AccountRemoveActivity_ViewBinding for the
 * target and source.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountRemoveActivity_ViewBinder implements ViewBinder<AccountRemoveActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountRemoveActivity target, Object source) {
    return new AccountRemoveActivity_ViewBinding<>(target, finder, source);
  }
}
