/*
 * Supplies ButterKnife's binder for HeadPhoPreviewActivity: bind returns a new view binding for
 * the target, which later serves as its Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadPhoPreviewActivity_ViewBinder implements ViewBinder<HeadPhoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, HeadPhoPreviewActivity target, Object source) {
    return new HeadPhoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
