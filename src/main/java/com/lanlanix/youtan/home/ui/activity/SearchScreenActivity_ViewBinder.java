/*
 * Creates a SearchScreenActivity_ViewBinding for the given activity and view source, and returns
 * it as the Unbinder that later clears those bindings.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchScreenActivity_ViewBinder implements ViewBinder<SearchScreenActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchScreenActivity target, Object source) {
    return new SearchScreenActivity_ViewBinding<>(target, finder, source);
  }
}
