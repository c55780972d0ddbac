/*
 * Hands ButterKnife a HallMatchFragment_ViewBinding that fills HallMatchFragment's annotated view
 * fields from the source through the finder; the Unbinder it returns clears them.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HallMatchFragment_ViewBinder implements ViewBinder<HallMatchFragment> {
  @Override
  public Unbinder bind(Finder finder, HallMatchFragment target, Object source) {
    return new HallMatchFragment_ViewBinding<>(target, finder, source);
  }
}
