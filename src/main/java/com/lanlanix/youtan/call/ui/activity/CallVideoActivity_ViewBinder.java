/*
 * ButterKnife ViewBinder that binds a CallVideoActivity by creating a
 * CallVideoActivity_ViewBinding, whose unbind clears the bound fields again.
 */
package com.lanlanix.youtan.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallVideoActivity_ViewBinder implements ViewBinder<CallVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, CallVideoActivity target, Object source) {
    return new CallVideoActivity_ViewBinding<>(target, finder, source);
  }
}
