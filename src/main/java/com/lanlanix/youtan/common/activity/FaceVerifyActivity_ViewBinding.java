/*
 * Connects FaceVerifyActivity's layout to its fields and its one click handler. The constructor
 * looks up two LinearLayouts into the target's fields and routes taps on three views to
 * onViewClicked, which tells them apart by the clicked view. The clicked views are kept here so
 * unbind can detach their listeners and drop every reference, after which the binding cannot be
 * used again.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FaceVerifyActivity_ViewBinding<T extends FaceVerifyActivity> implements Unbinder {
  protected T target;

  private View view_back_iv;

  private View view_exit_iv;

  private View view_retry_iv;

  public FaceVerifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing from the layout or is not a
    // LinearLayout, so a layout change shows up here rather than later.
    target.successView = finder.findRequiredViewAsType(source, R.id.success_view, "field 'successView'", LinearLayout.class);
    target.retryView = finder.findRequiredViewAsType(source, R.id.retry_view, "field 'retryView'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view_back_iv = view;
    // DebouncingOnClickListener ignores a click that comes in before an earlier one has finished
    // dispatching, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_iv, "method 'onViewClicked'");
    view_exit_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retry_iv, "method 'onViewClicked'");
    view_retry_iv = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.successView = null;
    target.retryView = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into a target whose fields are now null.
    view_back_iv.setOnClickListener(null);
    view_back_iv = null;
    view_exit_iv.setOnClickListener(null);
    view_exit_iv = null;
    view_retry_iv.setOnClickListener(null);
    view_retry_iv = null;

    this.target = null;
  }
}
