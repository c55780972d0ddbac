/*
 * Supplies ButterKnife with the binding for SelectHeadPicDialog by constructing a
 * SelectHeadPicDialog_ViewBinding from the finder and source on each bind call.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectHeadPicDialog_ViewBinder implements ViewBinder<SelectHeadPicDialog> {
  @Override
  public Unbinder bind(Finder finder, SelectHeadPicDialog target, Object source) {
    return new SelectHeadPicDialog_ViewBinding<>(target, finder, source);
  }
}
