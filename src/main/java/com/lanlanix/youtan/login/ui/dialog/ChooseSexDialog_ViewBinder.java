/*
 * ButterKnife entry point for ChooseSexDialog: bind passes the target, finder and source to
 * ChooseSexDialog_ViewBinding and returns that binding as the Unbinder.
 */
package com.lanlanix.youtan.login.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseSexDialog_ViewBinder implements ViewBinder<ChooseSexDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexDialog target, Object source) {
    return new ChooseSexDialog_ViewBinding<>(target, finder, source);
  }
}
