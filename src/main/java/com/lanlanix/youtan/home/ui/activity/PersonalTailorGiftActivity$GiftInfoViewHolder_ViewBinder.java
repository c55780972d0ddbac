/*
 * Butter Knife entry point for the gift cell holder: bind creates a binding that fills the
 * holder's view fields from source and returns it as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinder implements ViewBinder<PersonalTailorGiftActivity.GiftInfoViewHolder> {
  @Override public Unbinder bind(Finder finder, PersonalTailorGiftActivity.GiftInfoViewHolder target, Object source) {
    return new PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
