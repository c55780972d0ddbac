/*
 * Creates the MyTrendMsgFragment_ViewBinding for a target; the returned Unbinder is what later
 * releases the bound views.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTrendMsgFragment_ViewBinder implements ViewBinder<MyTrendMsgFragment> {
  @Override public Unbinder bind(Finder finder, MyTrendMsgFragment target, Object source) {
    return new MyTrendMsgFragment_ViewBinding<>(target, finder, source);
  }
}
