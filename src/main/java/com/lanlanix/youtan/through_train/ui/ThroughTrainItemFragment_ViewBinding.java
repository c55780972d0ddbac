/*
 * Butter Knife binding that stores the required recycler_view and none_data_view from the source
 * on the fragment. unbind nulls both fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanlanix.youtan.through_train.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ThroughTrainItemFragment_ViewBinding<T extends ThroughTrainItemFragment> implements Unbinder {
  protected T target;

  public ThroughTrainItemFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noneDataView = finder.findRequiredView(source, R.id.none_data_view, "field 'noneDataView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noneDataView = null;

    this.target = null;
  }
}
