/*
 * Butter Knife entry point that creates a MoMoActivity_ViewBinding for the given target, finder
 * and source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoMoActivity_ViewBinder implements ViewBinder<MoMoActivity> {
  @Override
  public Unbinder bind(Finder finder, MoMoActivity target, Object source) {
    return new MoMoActivity_ViewBinding<>(target, finder, source);
  }
}
