/*
 * Lets ButterKnife bind a MedalInfoManActivity by creating a MedalInfoManActivity_ViewBinding for
 * the given target, finder and source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedalInfoManActivity_ViewBinder implements ViewBinder<MedalInfoManActivity> {
  @Override
  public Unbinder bind(Finder finder, MedalInfoManActivity target, Object source) {
    return new MedalInfoManActivity_ViewBinding<>(target, finder, source);
  }
}
