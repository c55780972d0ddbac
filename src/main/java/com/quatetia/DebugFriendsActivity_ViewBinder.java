/*
 * Binds DebugFriendsActivity by creating a DebugFriendsActivity_ViewBinding for the target, finder
 * and source, returned as the Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugFriendsActivity_ViewBinder implements ViewBinder<DebugFriendsActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugFriendsActivity target, Object source) {
    return new DebugFriendsActivity_ViewBinding(target, finder, source);
  }
}
