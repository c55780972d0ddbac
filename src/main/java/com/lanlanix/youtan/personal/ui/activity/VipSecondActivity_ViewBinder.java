/*
 * Creates the VipSecondActivity_ViewBinding that assigns VipSecondActivity's bound views and
 * returns it as the Unbinder that later clears them.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipSecondActivity_ViewBinder implements ViewBinder<VipSecondActivity> {
  @Override
  public Unbinder bind(Finder finder, VipSecondActivity target, Object source) {
    return new VipSecondActivity_ViewBinding<>(target, finder, source);
  }
}
