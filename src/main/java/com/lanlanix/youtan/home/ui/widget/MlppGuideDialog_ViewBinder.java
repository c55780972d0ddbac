/*
 * Factory that ButterKnife's Finder-based binding calls to create an MlppGuideDialog_ViewBinding
 * for a given dialog.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MlppGuideDialog_ViewBinder implements ViewBinder<MlppGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, MlppGuideDialog target, Object source) {
    return new MlppGuideDialog_ViewBinding<>(target, finder, source);
  }
}
