/*
 * Hooks the row holder into ButterKnife's binder lookup: bind builds a
 * ThroughTrainHomeAdapter$Holder_ViewBinding, which fills the holder's view fields and acts as the
 * Unbinder.
 */
package com.lanlanix.youtan.through_train.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThroughTrainHomeAdapter$Holder_ViewBinder implements ViewBinder<ThroughTrainHomeAdapter.Holder> {
  @Override public Unbinder bind(Finder finder, ThroughTrainHomeAdapter.Holder target, Object source) {
    return new ThroughTrainHomeAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
