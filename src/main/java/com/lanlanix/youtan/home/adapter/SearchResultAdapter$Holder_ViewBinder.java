/*
 * Lets ButterKnife bind a SearchResultAdapter.Holder by creating the binding object that looks up
 * and fills its nine view fields.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$Holder_ViewBinder implements ViewBinder<SearchResultAdapter.Holder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.Holder target, Object source) {
    return new SearchResultAdapter$Holder_ViewBinding<>(target, finder, source);
  }
}
