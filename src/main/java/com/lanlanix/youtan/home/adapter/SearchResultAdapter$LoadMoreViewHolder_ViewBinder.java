/*
 * Lets ButterKnife bind a SearchResultAdapter.LoadMoreViewHolder by creating the binding object
 * that fills its progress bar and text fields.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultAdapter$LoadMoreViewHolder_ViewBinder implements ViewBinder<SearchResultAdapter.LoadMoreViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultAdapter.LoadMoreViewHolder target, Object source) {
    return new SearchResultAdapter$LoadMoreViewHolder_ViewBinding<>(target, finder, source);
  }
}
