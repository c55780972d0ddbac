/*
 * Entry point ButterKnife calls for a ChooseGiftGridFragment; bind simply returns a new
 * ChooseGiftGridFragment_ViewBinding for the target and source.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseGiftGridFragment_ViewBinder implements ViewBinder<ChooseGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment target, Object source) {
    return new ChooseGiftGridFragment_ViewBinding<>(target, finder, source);
  }
}
