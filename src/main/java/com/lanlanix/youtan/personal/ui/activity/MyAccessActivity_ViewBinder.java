/*
 * Butter Knife entry point for MyAccessActivity: bind creates a MyAccessActivity_ViewBinding,
 * which fills the views, and returns it as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccessActivity_ViewBinder implements ViewBinder<MyAccessActivity> {
  @Override
  public Unbinder bind(Finder finder, final MyAccessActivity target, Object source) {
    return new MyAccessActivity_ViewBinding<>(target, finder, source);
  }
}
