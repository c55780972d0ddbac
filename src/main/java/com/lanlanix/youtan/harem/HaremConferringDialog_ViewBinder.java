/*
 * Hooks HaremConferringDialog into ButterKnife.bind: it only creates the binding object, which
 * does the view lookups and is returned as the Unbinder.
 */
package com.lanlanix.youtan.harem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HaremConferringDialog_ViewBinder implements ViewBinder<HaremConferringDialog> {
  @Override
  public Unbinder bind(Finder finder, final HaremConferringDialog target, Object source) {
    return new HaremConferringDialog_ViewBinding<>(target, finder, source);
  }
}
