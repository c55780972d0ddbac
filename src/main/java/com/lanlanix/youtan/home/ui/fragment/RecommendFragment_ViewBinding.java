/*
 * Connects RecommendFragment's list and its swipe-to-refresh container to the layout. Both are
 * looked up once in the constructor and set back to null by unbind, after which this binding
 * cannot be used again.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import com.lanlanix.youtan.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds RecommendFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is found under the id recommend_refresh, not under an id matching the
    // field's name.
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.recommend_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the fields to null lets the fragment drop its views once they are destroyed.
    target.recyclerView = null;
    target.mRefreshLayout = null;
    this.target = null;
  }
}
