package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple ViewBinder which applies bindings in a target specific way by calling through to public
 * API.
 */
public final class DebugHomeActivity_ViewBinder implements ViewBinder<DebugHomeActivity> {
  /**
   * Binding is done by constructing the generated binding for the target; the returned Unbinder
   * releases it.
   */
  @Override
  public Unbinder bind(Finder finder, final DebugHomeActivity target, Object source) {
    return new DebugHomeActivity_ViewBinding<>(target, finder, source);
  }
}
