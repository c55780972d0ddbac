/*
 * Connects ButterKnife's binder lookup to GirlSpeedAudioActivity_ViewBinding. bind only constructs
 * that binding, which performs every view lookup and then serves as the returned Unbinder.
 */
package com.lanlanix.youtan.speed_call;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GirlSpeedAudioActivity_ViewBinder implements ViewBinder<GirlSpeedAudioActivity> {
  @Override public Unbinder bind(Finder finder, GirlSpeedAudioActivity target, Object source) {
    return new GirlSpeedAudioActivity_ViewBinding<>(target, finder, source);
  }
}
