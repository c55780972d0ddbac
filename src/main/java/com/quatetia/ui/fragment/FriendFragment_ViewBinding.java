/*
 * Fills FriendFragment's refresh and mRecycler fields from the source view by id through
 * findRequiredViewAsType, which requires each view to be present and of the given type. unbind
 * sets both fields and the stored target to null.
 */
package com.quatetia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FriendFragment_ViewBinding<T extends FriendFragment> implements Unbinder {
  protected T target;

  public FriendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because unbind clears target at its end, a second call reaches this check and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;
    target.mRecycler = null;

    this.target = null;
  }
}
