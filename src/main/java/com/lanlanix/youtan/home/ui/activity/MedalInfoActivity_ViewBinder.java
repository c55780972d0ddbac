/*
 * Lets ButterKnife bind MedalInfoActivity: bind creates a MedalInfoActivity_ViewBinding, which
 * finds and holds the views until unbind.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MedalInfoActivity_ViewBinder implements ViewBinder<MedalInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, MedalInfoActivity target, Object source) {
    return new MedalInfoActivity_ViewBinding<>(target, finder, source);
  }
}
