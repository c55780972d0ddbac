/*
 * Assigns a ConferringAdapter.Holder's icon, name, description and button views by id when
 * constructed. On unbind it sets them back to null and drops its own target reference. Every
 * lookup is required, so a view missing from the item layout makes construction fail with the
 * field name in the message.
 */
package com.lanlanix.youtan.harem;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ConferringAdapter$Holder_ViewBinding<T extends ConferringAdapter.Holder> implements Unbinder {
  protected T target;

  public ConferringAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iconIv = finder.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.conferringNameTv = finder.findRequiredViewAsType(source, R.id.conferring_name_tv, "field 'conferringNameTv'", TextView.class);
    target.conferringDesTv = finder.findRequiredViewAsType(source, R.id.conferring_des_tv, "field 'conferringDesTv'", TextView.class);
    target.conferringTv = finder.findRequiredViewAsType(source, R.id.conferring_tv, "field 'conferringTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is refused, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconIv = null;
    target.conferringNameTv = null;
    target.conferringDesTv = null;
    target.conferringTv = null;

    this.target = null;
  }
}
