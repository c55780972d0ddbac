/*
 * Creates the ButterKnife ReflectHistoryActivity_ViewBinding, which fills the activity's @BindView
 * fields from the given finder and source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReflectHistoryActivity_ViewBinder implements ViewBinder<ReflectHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, ReflectHistoryActivity target, Object source) {
    return new ReflectHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
