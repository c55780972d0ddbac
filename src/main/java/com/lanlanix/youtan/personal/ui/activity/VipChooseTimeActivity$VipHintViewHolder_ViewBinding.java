/*
 * Fills and clears the two RoundButton fields of a VipHintViewHolder. The constructor looks each
 * one up by id in source and casts it; unbind nulls both fields and drops the target.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class VipChooseTimeActivity$VipHintViewHolder_ViewBinding<T extends VipChooseTimeActivity.VipHintViewHolder> implements Unbinder {
  protected T target;

  public VipChooseTimeActivity$VipHintViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbBai = finder.findRequiredViewAsType(source, R.id.rb_bai, "field 'rbBai'", RoundButton.class);
    target.rbHui = finder.findRequiredViewAsType(source, R.id.rb_hui, "field 'rbHui'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbBai = null;
    target.rbHui = null;

    this.target = null;
  }
}
