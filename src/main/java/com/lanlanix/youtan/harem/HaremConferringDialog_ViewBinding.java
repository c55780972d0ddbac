/*
 * View wiring for HaremConferringDialog. The constructor fills recyclerView and routes clicks on
 * conferring_tv through a debouncing listener to onViewClicked; unbind undoes both and may run
 * only once.
 */
package com.lanlanix.youtan.harem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class HaremConferringDialog_ViewBinding<T extends HaremConferringDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  private View view2131756724;

  public HaremConferringDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.conferring_tv, "method 'onViewClicked'");
    view2131756724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    view2131756724.setOnClickListener(null);
    view2131756724 = null;

    this.target = null;
  }
}
