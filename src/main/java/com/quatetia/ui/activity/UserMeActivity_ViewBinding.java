/*
 * Finds the list and the placeholder of a UserMeActivity when bound, and clears both fields on
 * unbind.
 */
package com.quatetia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class UserMeActivity_ViewBinding<T extends UserMeActivity> implements Unbinder {
  protected T target;

  public UserMeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view must exist in the layout and have the given type, or lookup fails.
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.userme_recycler, "field 'mRecycler'", RecyclerView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.noData = null;

    // Dropping the target is what marks these bindings as cleared.
    this.target = null;
  }
}
