/*
 * Butter Knife entry point for MyPhotoActivity: bind creates a MyPhotoActivity_ViewBinding, which
 * fills the views, and returns it as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPhotoActivity_ViewBinder implements ViewBinder<MyPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, final MyPhotoActivity target, Object source) {
    return new MyPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
