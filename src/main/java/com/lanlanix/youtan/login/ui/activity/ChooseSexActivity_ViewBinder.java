/*
 * Creates the ChooseSexActivity_ViewBinding that wires a ChooseSexActivity's views and returns it
 * as the Unbinder that later releases them.
 */
package com.lanlanix.youtan.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSexActivity_ViewBinder implements ViewBinder<ChooseSexActivity> {
  @Override public Unbinder bind(Finder finder, ChooseSexActivity target, Object source) {
    return new ChooseSexActivity_ViewBinding<>(target, finder, source);
  }
}
