/*
 * Looks up the dialog's three text views and its to_tv button in the source view and assigns them
 * to the dialog's fields. Button clicks go to onViewClicked through a debounced listener. unbind
 * reverses all of this, clearing the fields and the listener and finally the target, so a second
 * unbind throws.
 */
package com.lanlanix.youtan.home.ui.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FreeThroughTrainDialog_ViewBinding<T extends FreeThroughTrainDialog> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View toTvView;

  public FreeThroughTrainDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, and the quoted text names the field in the error raised when the
    // view is missing or has the wrong type.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = finder.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.validityDayTv = finder.findRequiredViewAsType(source, R.id.validity_day_tv, "field 'validityDayTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.to_tv, "method 'onViewClicked'");
    toTvView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are cleared so the dialog no longer holds views from a torn-down layout.
    target.titleTv = null;
    target.contentTv = null;
    target.validityDayTv = null;

    toTvView.setOnClickListener(null);
    toTvView = null;

    this.target = null;
  }
}
