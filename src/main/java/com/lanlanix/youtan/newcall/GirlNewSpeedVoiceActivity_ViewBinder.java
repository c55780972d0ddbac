package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} to help you bind view references for the {@link GirlNewSpeedVoiceActivity} instance.
 */
public final class GirlNewSpeedVoiceActivity_ViewBinder
        implements ViewBinder<GirlNewSpeedVoiceActivity> {
  /**
   * Creates the view binding for the voice call activity.
   */
  @Override
  public Unbinder bind(final Finder finder, final GirlNewSpeedVoiceActivity target, Object source) {
    return new GirlNewSpeedVoiceActivity_ViewBinding<>(target, finder, source);
  }
}
