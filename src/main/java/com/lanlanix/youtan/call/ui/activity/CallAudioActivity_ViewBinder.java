/*
 * ButterKnife ViewBinder that binds a CallAudioActivity by creating a
 * CallAudioActivity_ViewBinding, whose unbind clears the bound fields again.
 */
package com.lanlanix.youtan.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CallAudioActivity_ViewBinder implements ViewBinder<CallAudioActivity> {
  @Override
  public Unbinder bind(Finder finder, CallAudioActivity target, Object source) {
    return new CallAudioActivity_ViewBinding<>(target, finder, source);
  }
}
