/*
 * Connects a BindPhoneActivity to its layout. The constructor looks up the close bar and the web
 * view by id, stores them in the activity's fields and wires the close bar's click to
 * onViewClicked. unbind reverses this once; a second call throws because target has already been
 * cleared.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/** Binds the bind-phone page: its web view and the close bar, whose click finishes the screen. */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View viewFinish;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.bindphonefinsh, "field 'bindphonefinsh' and method 'onViewClicked'");
    target.bindphonefinsh = finder.castView(view, R.id.bindphonefinsh, "field 'bindphonefinsh'", RelativeLayout.class);
    // Kept here so unbind can remove the click listener even after the activity's own field has
    // been set to null.
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bindphone = finder.findRequiredViewAsType(source, R.id.bindphone, "field 'bindphone'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindphonefinsh = null;
    target.bindphone = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;

    this.target = null;
  }
}
