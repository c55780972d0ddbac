/*
 * Butter Knife entry point for ExclusiveGiftFragment.OtherGiftsViewHolder. bind passes the finder,
 * holder and source to a new binding and returns it, so the caller can unbind it later.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinder
    implements ViewBinder<ExclusiveGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment.OtherGiftsViewHolder target,
      Object source) {
    return new ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
