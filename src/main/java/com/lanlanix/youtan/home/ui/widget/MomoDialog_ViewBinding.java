/*
 * Wires MomoDialog's left_tv and right_tv to the same onViewClicked(View) handler through
 * debouncing listeners. The handler receives the tapped view, so it must tell the two apart by the
 * view's id. unbind detaches both listeners and clears the target.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MomoDialog_ViewBinding<T extends MomoDialog> implements Unbinder {
  protected T target;

  /**
   * One field is kept per bound view so unbind can remove each listener.
   */
  private View view2131756731;

  private View view2131756732;

  public MomoDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view2131756731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view variable is reused, so the first view is reachable afterwards only through
    // its field.
    view = finder.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    view2131756732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131756731.setOnClickListener(null);
    view2131756731 = null;
    view2131756732.setOnClickListener(null);
    view2131756732 = null;

    this.target = null;
  }
}
