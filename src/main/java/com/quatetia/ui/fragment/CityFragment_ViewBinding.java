/*
 * Fills CityFragment's refresh and mRecycler fields by id from the given source and fails if a
 * required view is missing or has the wrong type. unbind clears both fields again.
 */
package com.quatetia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class CityFragment_ViewBinding<T extends CityFragment> implements Unbinder {
  protected T target;

  public CityFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.mRecycler = null;

    this.target = null;
  }
}
