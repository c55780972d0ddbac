/*
 * Lets ButterKnife bind a FastActivity by returning a FastActivity_ViewBinding that fills the
 * activity's view fields from the given source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastActivity_ViewBinder implements ViewBinder<FastActivity> {
  @Override public Unbinder bind(Finder finder, FastActivity target, Object source) {
    return new FastActivity_ViewBinding<>(target, finder, source);
  }
}
