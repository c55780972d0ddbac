/*
 * ButterKnife factory for SeeLocationActivity: each bind returns a new
 * SeeLocationActivity_ViewBinding for the given target and source, as the Unbinder that releases
 * it.
 */
package com.lanlanix.youtan.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SeeLocationActivity_ViewBinder implements ViewBinder<SeeLocationActivity> {
  @Override public Unbinder bind(Finder finder, SeeLocationActivity target, Object source) {
    return new SeeLocationActivity_ViewBinding<>(target, finder, source);
  }
}
