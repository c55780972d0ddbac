/*
 * Binds the holder's single stvPage SuperTextView from the source by id. unbind clears that field
 * and the target reference.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingActivity2$SettingPageViewHolder_ViewBinding<T extends SystemSettingActivity2.SettingPageViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingActivity2$SettingPageViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stvPage = null;

    this.target = null;
  }
}
