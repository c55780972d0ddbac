/*
 * Binds an MlppGuideDialog by finding the required cst_view and sending its debounced clicks to
 * Onclick. No field is injected; unbind only detaches the listener and clears the target.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MlppGuideDialog_ViewBinding<T extends MlppGuideDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the view it was set on.
   */
  private View view2131756728;

  public MlppGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cst_view, "method 'Onclick'");
    view2131756728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131756728.setOnClickListener(null);
    view2131756728 = null;

    this.target = null;
  }
}
