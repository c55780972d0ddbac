/*
 * Entry point ButterKnife calls to bind a gift grid item holder; bind only creates the matching
 * ViewBinding, which does the view lookups and returns itself as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<ChooseGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
