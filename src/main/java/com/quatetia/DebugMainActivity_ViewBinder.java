package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class DebugMainActivity_ViewBinder implements ViewBinder<DebugMainActivity> {
  /**
   * Builds the binding that fills the view fields of the activity.
   */
  @Override
  public Unbinder bind(Finder finder, DebugMainActivity target, Object source) {
    return new DebugMainActivity_ViewBinding<>(target, finder, source);
  }
}
