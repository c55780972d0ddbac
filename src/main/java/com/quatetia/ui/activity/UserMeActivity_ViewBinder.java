/*
 * Butter Knife entry point that binds a UserMeActivity by creating its UserMeActivity_ViewBinding.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserMeActivity_ViewBinder
    implements ViewBinder<UserMeActivity> {
  @Override
  public Unbinder bind(Finder finder, UserMeActivity target, Object source) {
    return new UserMeActivity_ViewBinding<>(target, finder, source);
  }
}
