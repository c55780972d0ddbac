/*
 * Creates the UpGradeDialog_ViewBinding that assigns UpGradeDialog's bound views and returns it as
 * their Unbinder.
 */
package com.lanlanix.youtan.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpGradeDialog_ViewBinder implements ViewBinder<UpGradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UpGradeDialog target, Object source) {
    return new UpGradeDialog_ViewBinding<>(target, finder, source);
  }
}
