/*
 * Connects ButterKnife's binder lookup to SpeedVideoActivity_ViewBinding. bind only constructs
 * that binding, which does all lookups and is returned as the Unbinder.
 */
package com.lanlanix.youtan.speed_call;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeedVideoActivity_ViewBinder implements ViewBinder<SpeedVideoActivity> {
  @Override public Unbinder bind(Finder finder, SpeedVideoActivity target, Object source) {
    return new SpeedVideoActivity_ViewBinding<>(target, finder, source);
  }
}
