/*
 * Factory that ButterKnife's ViewBinder contract calls to bind an AccessViewHolder; it returns a
 * new binding object that does the view lookups and serves as the Unbinder.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccessActivity$AccessViewHolder_ViewBinder implements ViewBinder<MyAccessActivity.AccessViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyAccessActivity.AccessViewHolder target, Object source) {
    return new MyAccessActivity$AccessViewHolder_ViewBinding<>(target, finder, source);
  }
}
