/*
 * Butter Knife's factory for this dialog: bind passes the finder, target and view source to a new
 * FreeThroughTrainDialog_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.conversation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeThroughTrainDialog_ViewBinder implements ViewBinder<FreeThroughTrainDialog> {
  @Override
  public Unbinder bind(Finder finder, FreeThroughTrainDialog target, Object source) {
    return new FreeThroughTrainDialog_ViewBinding<>(target, finder, source);
  }
}
