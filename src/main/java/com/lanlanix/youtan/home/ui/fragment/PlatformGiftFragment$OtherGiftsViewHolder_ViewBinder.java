/*
 * Implements Butter Knife's ViewBinder for the gift grid's view holder. bind creates a
 * PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding, which looks up the holder's views and
 * returns itself as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<PlatformGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment.OtherGiftsViewHolder target,
      Object source) {
    return new PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
