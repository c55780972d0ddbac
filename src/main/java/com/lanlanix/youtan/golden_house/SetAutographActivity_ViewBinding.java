/*
 * Fills SetAutographActivity's etInput and tvMaxLength from the layout by id when constructed, and
 * clears them on unbind. findRequiredViewAsType fails with a message naming the field when a view
 * is absent or of the wrong type.
 */
package com.lanlanix.youtan.golden_house;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SetAutographActivity_ViewBinding<T extends SetAutographActivity> implements Unbinder {
  protected T target;

  public SetAutographActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.tvMaxLength = null;

    this.target = null;
  }
}
