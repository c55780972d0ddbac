/*
 * Butter Knife entry point for ThroughTrainHomeActivity. bind creates the ViewBinding that wires
 * the views and clicks, and returns it as the Unbinder.
 */
package com.lanlanix.youtan.through_train.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThroughTrainHomeActivity_ViewBinder implements ViewBinder<ThroughTrainHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, ThroughTrainHomeActivity target, Object source) {
    return new ThroughTrainHomeActivity_ViewBinding<>(target, finder, source);
  }
}
