/*
 * Lets ButterKnife bind a gift view holder: bind returns a new binding that fills the holder's
 * view fields from source, and that binding's unbind clears them.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinder implements ViewBinder<OtherUserGiftsActivity.OtherGiftsViewHolder> {
  @Override public Unbinder bind(Finder finder, OtherUserGiftsActivity.OtherGiftsViewHolder target, Object source) {
    return new OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding<>(target, finder, source);
  }
}
