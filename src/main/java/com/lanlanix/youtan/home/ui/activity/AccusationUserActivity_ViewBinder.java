/*
 * Gives ButterKnife an AccusationUserActivity_ViewBinding that fills the activity's bound view
 * fields from the given source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccusationUserActivity_ViewBinder implements ViewBinder<AccusationUserActivity> {
  @Override
  public Unbinder bind(Finder finder, AccusationUserActivity target, Object source) {
    return new AccusationUserActivity_ViewBinding<>(target, finder, source);
  }
}
