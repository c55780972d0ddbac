/*
 * Finds the nickname input and the clear button in source by id and assigns them to the activity.
 * unbind nulls both and the held target, so it works only once.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  public SetNicknameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required and type-checked, so a missing view or a view of the wrong class
    // fails here before any field is used.
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.clearNumberImageView = null;

    this.target = null;
  }
}
