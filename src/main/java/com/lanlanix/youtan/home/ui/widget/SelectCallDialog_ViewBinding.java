/*
 * Wires SelectCallDialog to its inflated views for ButterKnife. The constructor looks up item1,
 * item2 and item3, assigns the first two to the dialog's TextView fields, and sends clicks on all
 * three to onViewClicked. unbind reverses each step and clears target, so a second unbind throws.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SelectCallDialog_ViewBinding<T extends SelectCallDialog> implements Unbinder {
  protected T target;

  /**
   * The three views are kept only so that unbind can detach their click listeners.
   */
  private View view2131756751;

  private View view2131756752;

  private View view2131756753;

  public SelectCallDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the given description in its message, when the id is not in
    // the layout.
    view = finder.findRequiredView(source, R.id.item1, "field 'itemTv1' and method 'onViewClicked'");
    target.itemTv1 = finder.castView(view, R.id.item1, "field 'itemTv1'", TextView.class);
    view2131756751 = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "field 'itemTv2' and method 'onViewClicked'");
    target.itemTv2 = finder.castView(view, R.id.item2, "field 'itemTv2'", TextView.class);
    view2131756752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // item3 carries only a click handler, so it is neither cast nor stored on the dialog.
    view = finder.findRequiredView(source, R.id.item3, "method 'onViewClicked'");
    view2131756753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTv1 = null;
    target.itemTv2 = null;

    view2131756751.setOnClickListener(null);
    view2131756751 = null;
    view2131756752.setOnClickListener(null);
    view2131756752 = null;
    view2131756753.setOnClickListener(null);
    view2131756753 = null;

    this.target = null;
  }
}
