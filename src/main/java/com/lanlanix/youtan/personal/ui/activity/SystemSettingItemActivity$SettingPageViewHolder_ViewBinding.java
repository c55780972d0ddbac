/*
 * Binds the single SuperTextView of a page row into a SettingPageViewHolder and clears it again.
 * unbind nulls the field and the target, and a second call throws.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingItemActivity$SettingPageViewHolder_ViewBinding<T extends SystemSettingItemActivity.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingItemActivity$SettingPageViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only one field is bound, so nulling it and the target undoes all of the constructor's work.
    target.stvPage = null;

    this.target = null;
  }
}
