/*
 * Returns a ConferringAdapter$Holder_ViewBinding for the holder, which assigns its four view
 * fields from source and is the Unbinder that nulls them.
 */
package com.lanlanix.youtan.harem;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ConferringAdapter$Holder_ViewBinder implements ViewBinder<ConferringAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, ConferringAdapter.Holder target, Object source) {
    return new ConferringAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
