/*
 * Binds a HomeFirstSpeedDialog: the constructor finds the required ok_first_iv view, stores it in
 * the dialog's iv field, and routes its clicks through a debouncing listener to onBack. unbind
 * reverses each step and clears the target.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class HomeFirstSpeedDialog_ViewBinding<T extends HomeFirstSpeedDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131755369;

  public HomeFirstSpeedDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ok_first_iv, "field 'iv' and method 'onBack'");
    target.iv = finder.castView(view, R.id.ok_first_iv, "field 'iv'", ImageView.class);
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;

    view2131755369.setOnClickListener(null);
    view2131755369 = null;

    this.target = null;
  }
}
