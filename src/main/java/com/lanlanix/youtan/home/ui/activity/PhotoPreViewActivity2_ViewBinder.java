/*
 * Lets ButterKnife bind a PhotoPreViewActivity2 by returning a PhotoPreViewActivity2_ViewBinding,
 * the Unbinder that later clears those bindings.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPreViewActivity2_ViewBinder implements ViewBinder<PhotoPreViewActivity2> {
  @Override
  public Unbinder bind(Finder finder, PhotoPreViewActivity2 target, Object source) {
    return new PhotoPreViewActivity2_ViewBinding<>(target, finder, source);
  }
}
