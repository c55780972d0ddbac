/*
 * Creates the view binding for a DebugMessageSetActivity and returns it as an Unbinder, which the
 * caller can later use to release the views.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugMessageSetActivity_ViewBinder implements ViewBinder<DebugMessageSetActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugMessageSetActivity target, Object source) {
    return new DebugMessageSetActivity_ViewBinding<>(target, finder, source);
  }
}
