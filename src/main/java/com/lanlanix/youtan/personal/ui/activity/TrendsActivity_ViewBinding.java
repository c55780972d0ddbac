/*
 * Puts TrendsActivity's list and pull-to-refresh views into its fields by layout id and clears
 * them again in unbind. The constructor must run first, and unbind may run only once per binding.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;

public class TrendsActivity_ViewBinding<T extends TrendsActivity> implements Unbinder {
  protected T target;


  public TrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mytrends_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mytrends_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;


    this.target = null;
  }
}
