/*
 * Butter Knife entry point for ThroughTrainItemFragment. bind creates and returns the ViewBinding
 * that fills the fragment's view fields.
 */
package com.lanlanix.youtan.through_train.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThroughTrainItemFragment_ViewBinder implements ViewBinder<ThroughTrainItemFragment> {
  @Override
  public Unbinder bind(Finder finder, ThroughTrainItemFragment target, Object source) {
    return new ThroughTrainItemFragment_ViewBinding<>(target, finder, source);
  }
}
