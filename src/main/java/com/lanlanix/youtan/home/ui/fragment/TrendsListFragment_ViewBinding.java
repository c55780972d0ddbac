/*
 * Binds TrendsListFragment's list and refresh container to views whose ids carry a fragment_trends
 * prefix. Unbind clears both fields and the binding's own target reference.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import com.lanlanix.youtan.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds TrendsListFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class TrendsListFragment_ViewBinding<T extends TrendsListFragment> implements Unbinder {
  protected T target;

  public TrendsListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // Both lookups use the same source, so both views must live in one layout. A missing id, or a
    // view of another type, stops construction.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_trends_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_trends_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is set to null below, so a second call ends here
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.mRefreshLayout = null;
    this.target = null;
  }
}
