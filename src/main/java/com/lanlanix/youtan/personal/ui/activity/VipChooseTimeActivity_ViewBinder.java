/*
 * Lets ButterKnife bind a VipChooseTimeActivity: bind returns a new
 * VipChooseTimeActivity_ViewBinding, whose unbind later releases the activity's five views.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {
  @Override public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivity_ViewBinding<>(target, finder, source);
  }
}
