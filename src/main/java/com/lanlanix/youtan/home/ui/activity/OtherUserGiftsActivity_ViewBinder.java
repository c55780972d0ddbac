/*
 * Lets ButterKnife bind the single-list gift activity: bind returns a binding that sets its
 * recycler view field and can clear it.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserGiftsActivity_ViewBinder implements ViewBinder<OtherUserGiftsActivity> {
  @Override public Unbinder bind(Finder finder, OtherUserGiftsActivity target, Object source) {
    return new OtherUserGiftsActivity_ViewBinding<>(target, finder, source);
  }
}
