/*
 * Factory that ButterKnife calls to create a ChoosePriceDialog_ViewBinding, which binds the
 * dialog's views from the given source.
 */
package com.lanlanix.youtan.utils.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoosePriceDialog_ViewBinder implements ViewBinder<ChoosePriceDialog> {
  @Override
  public Unbinder bind(Finder finder, ChoosePriceDialog target, Object source) {
    return new ChoosePriceDialog_ViewBinding<>(target, finder, source);
  }
}
