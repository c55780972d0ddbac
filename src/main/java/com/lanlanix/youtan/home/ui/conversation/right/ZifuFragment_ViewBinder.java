/*
 * Creates the ZifuFragment_ViewBinding for a target; the returned Unbinder later clears the fields
 * it set.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZifuFragment_ViewBinder implements ViewBinder<ZifuFragment> {
  @Override public Unbinder bind(Finder finder, ZifuFragment target, Object source) {
    return new ZifuFragment_ViewBinding<>(target, finder, source);
  }
}
