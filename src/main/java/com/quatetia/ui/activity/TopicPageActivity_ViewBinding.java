/*
 * Sets the target's mRecycler from R.id.tp_recycler when constructed and clears it again on
 * unbind.
 */
package com.quatetia.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views of TopicPageActivity. unbind reverses this and can only run
 * once.
 */
public class TopicPageActivity_ViewBinding<T extends TopicPageActivity> implements Unbinder {
  protected T target;

  public TopicPageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks tp_recycler or it is not a RecyclerView,
    // so the layout must contain one.
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.tp_recycler, "field 'mRecycler'", android.support.v7.widget.RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why callers null their Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
