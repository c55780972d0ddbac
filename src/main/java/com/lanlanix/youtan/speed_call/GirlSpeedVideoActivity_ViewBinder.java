/*
 * Connects ButterKnife's binder lookup to GirlSpeedVideoActivity_ViewBinding. bind only constructs
 * that binding, which does all lookups and is returned as the Unbinder.
 */
package com.lanlanix.youtan.speed_call;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GirlSpeedVideoActivity_ViewBinder implements ViewBinder<GirlSpeedVideoActivity> {
  @Override public Unbinder bind(Finder finder, GirlSpeedVideoActivity target, Object source) {
    return new GirlSpeedVideoActivity_ViewBinding<>(target, finder, source);
  }
}
