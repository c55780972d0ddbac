/*
 * Butterknife binder for FaceVerifyActivity: bind returns a FaceVerifyActivity_ViewBinding for the
 * target, finder and source as the Unbinder.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FaceVerifyActivity_ViewBinder implements ViewBinder<FaceVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, FaceVerifyActivity target, Object source) {
    return new FaceVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
