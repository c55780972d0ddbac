/*
 * Wires a ConfirmDialog to its layout: it assigns titleTv, medalIv, view1 and giftNameTv by id and
 * routes clicks on close_iv and submit_tv to onViewClicked. unbind reverses all of this, including
 * removing the two click listeners.
 */
package com.lanlanix.youtan.harem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
  protected T target;

  /**
   * Holds close_iv so unbind can remove its listener; the next field does the same for submit_tv.
   */
  private View view2131756696;

  private View view2131756699;

  public ConfirmDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.medalIv = finder.findRequiredViewAsType(source, R.id.medal_iv, "field 'medalIv'", ImageView.class);
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.giftNameTv = finder.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    view2131756696 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    view2131756699 = view;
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
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.medalIv = null;
    target.view1 = null;
    target.giftNameTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog after unbinding.
    view2131756696.setOnClickListener(null);
    view2131756696 = null;
    view2131756699.setOnClickListener(null);
    view2131756699 = null;

    this.target = null;
  }
}
