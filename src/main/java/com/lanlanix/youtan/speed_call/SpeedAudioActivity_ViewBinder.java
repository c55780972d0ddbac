/*
 * Connects ButterKnife's binder lookup to SpeedAudioActivity_ViewBinding. bind only constructs
 * that binding, which does every lookup and is returned as the Unbinder.
 */
package com.lanlanix.youtan.speed_call;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeedAudioActivity_ViewBinder implements ViewBinder<SpeedAudioActivity> {
  @Override public Unbinder bind(Finder finder, SpeedAudioActivity target, Object source) {
    return new SpeedAudioActivity_ViewBinding<>(target, finder, source);
  }
}
