/*
 * Lets ButterKnife bind a VipPayActivity by returning a VipPayActivity_ViewBinding, the Unbinder
 * that later clears its eight views.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayActivity_ViewBinding<>(target, finder, source);
  }
}
