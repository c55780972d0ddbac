package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A {@link ViewBinder} to help you bind view references for the {@link GirlNewSpeedVideoActivity} instance.
 */
public final class GirlNewSpeedVideoActivity_ViewBinder
        implements ViewBinder<GirlNewSpeedVideoActivity> {
  /**
   * Creates the binding, which looks up every view in its constructor.
   */
  @Override
  public Unbinder bind(final Finder finder, final GirlNewSpeedVideoActivity target, Object source) {
    return new GirlNewSpeedVideoActivity_ViewBinding<>(target, finder, source);
  }
}
