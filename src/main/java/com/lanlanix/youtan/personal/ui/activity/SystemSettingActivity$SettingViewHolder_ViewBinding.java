/*
 * Looks up the three row views of a SettingViewHolder in the source through the Finder and stores
 * them in the holder's fields. unbind later nulls them again. The id for tvName comes from
 * cn.smssdk.gui.R, while the other two ids come from the app's own R.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.SwitchButton;

public class SystemSettingActivity$SettingViewHolder_ViewBinding<T extends SystemSettingActivity.SettingViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingActivity$SettingViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
