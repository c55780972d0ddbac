/*
 * Implements ButterKnife's ViewBinder for HomeActivity2 by creating a new
 * HomeActivity2_ViewBinding on each bind; the caller keeps the returned Unbinder and calls unbind
 * once when the views go away.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Entry point that creates the binding for a HomeActivity2; the returned Unbinder releases the
 * views and the login click handler.
 */
public final class HomeActivity2_ViewBinder implements ViewBinder<HomeActivity2> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity2 target, Object source) {
    return new HomeActivity2_ViewBinding<>(target, finder, source);
  }
}
