/*
 * Entry point ButterKnife uses to bind a MyTrendMsgActivity; each call returns a new
 * MyTrendMsgActivity_ViewBinding for the given source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTrendMsgActivity_ViewBinder implements ViewBinder<MyTrendMsgActivity> {
  @Override public Unbinder bind(Finder finder, MyTrendMsgActivity target, Object source) {
    return new MyTrendMsgActivity_ViewBinding<>(target, finder, source);
  }
}
