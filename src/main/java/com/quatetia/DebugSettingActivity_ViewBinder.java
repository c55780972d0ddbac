/*
 * Lets ButterKnife bind a DebugSettingActivity by returning a new
 * DebugSettingActivity_ViewBinding, built from the finder, target and source, as its Unbinder.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugSettingActivity_ViewBinder implements ViewBinder<DebugSettingActivity> {
  @Override public Unbinder bind(Finder finder, DebugSettingActivity target, Object source) {
    return new DebugSettingActivity_ViewBinding<>(target, finder, source);
  }
}
