/*
 * Butter Knife's factory for this fragment: bind creates a SessionListFragment_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.conversation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragment_ViewBinding<>(target, finder, source);
  }
}
