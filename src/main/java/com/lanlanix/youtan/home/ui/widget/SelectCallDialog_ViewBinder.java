/*
 * Creates the ButterKnife binding for a SelectCallDialog from the given finder and source, and
 * returns it as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCallDialog_ViewBinder implements ViewBinder<SelectCallDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectCallDialog target, Object source) {
    return new SelectCallDialog_ViewBinding<>(target, finder, source);
  }
}
