/*
 * Looks up the input field and the byte counter in source by id and stores them on the activity.
 * unbind clears both and drops the target, so a second unbind throws.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SetInterestActivity_ViewBinding<T extends SetInterestActivity> implements Unbinder {
  protected T target;

  public SetInterestActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of another class, makes the Finder fail here.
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
