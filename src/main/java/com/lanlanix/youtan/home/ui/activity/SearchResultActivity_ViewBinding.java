/*
 * Binds SearchResultActivity's views. The constructor assigns the list and empty-state fields and
 * sends back_view clicks to OnClick, keeping that view so unbind can remove its listener. unbind
 * clears the fields and the listener and may run only once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View view2131755370;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noneDataView = finder.findRequiredView(source, R.id.none_data_view, "field 'noneDataView'");
    // A required lookup: if the layout lacks this id, the lookup fails and the description string
    // names the binding in the error.
    view2131755370 = finder.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    view2131755370.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noneDataView = null;

    view2131755370.setOnClickListener(null);
    view2131755370 = null;

    this.target = null;
  }
}
