/*
 * Lets ButterKnife bind a TestActivity by returning a new TestActivity_ViewBinding for the target
 * and its view source.
 */
package com.lanlanix.youtan.app;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestActivity_ViewBinder implements ViewBinder<TestActivity> {
  @Override
  public Unbinder bind(Finder finder, TestActivity target, Object source) {
    return new TestActivity_ViewBinding<>(target, finder, source);
  }
}
