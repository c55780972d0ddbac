/*
 * Lets ButterKnife bind a LoadDialog by returning a LoadDialog_ViewBinding built from the target,
 * finder and source.
 */
package com.lanlanix.youtan.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadDialog_ViewBinder implements ViewBinder<LoadDialog> {
  @Override
  public Unbinder bind(final Finder finder, final LoadDialog target, Object source) {
    return new LoadDialog_ViewBinding<>(target, finder, source);
  }
}
