/*
 * ButterKnife factory for SearchPlaceInfoViewHolder: each bind call returns a new binding, which
 * is also the Unbinder that releases that holder's views.
 */
package com.lanlanix.youtan.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinder implements ViewBinder<MyLocationActivity.SearchPlaceInfoViewHolder> {
  @Override public Unbinder bind(Finder finder, MyLocationActivity.SearchPlaceInfoViewHolder target, Object source) {
    return new MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
