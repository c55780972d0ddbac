/*
 * Lets ButterKnife bind a WebActivity by creating a WebActivity_ViewBinding for the given finder
 * and source.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
