/*
 * Binds ReflectHistoryActivity's recycler list and swipe-refresh layout by id into the activity's
 * fields; a layout lacking either id makes the constructor fail. unbind sets both fields and the
 * target to null, so a second unbind throws.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ReflectHistoryActivity_ViewBinding<T extends ReflectHistoryActivity> implements Unbinder {
  protected T target;

  public ReflectHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.reflect_history_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.reflect_history_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields stops the activity from holding on to views after they are gone.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    this.target = null;
  }
}
