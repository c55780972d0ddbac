/*
 * Supplies ButterKnife's binder for DenialListActivity: bind creates the view binding that fills
 * the activity's views and returns it as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DenialListActivity_ViewBinder implements ViewBinder<DenialListActivity> {
  @Override
  public Unbinder bind(Finder finder, DenialListActivity target, Object source) {
    return new DenialListActivity_ViewBinding<>(target, finder, source);
  }
}
