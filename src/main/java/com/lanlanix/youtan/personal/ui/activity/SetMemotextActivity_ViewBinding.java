/*
 * Binds the memo input and its counter from source by id onto the activity. unbind nulls both
 * fields and forgets the target, so calling it twice throws.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SetMemotextActivity_ViewBinding<T extends SetMemotextActivity> implements Unbinder {
  protected T target;

  public SetMemotextActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required and check the view class, so a missing or mistyped view fails at
    // bind time.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
