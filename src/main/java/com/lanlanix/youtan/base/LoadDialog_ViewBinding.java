/*
 * Connects LoadDialog's loadMsgTv to the TextView with id id_tv_loadingmsg when constructed, and
 * sets it back to null on unbind. The target is cleared too, so a second unbind throws
 * IllegalStateException.
 */
package com.lanlanix.youtan.base;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class LoadDialog_ViewBinding<T extends LoadDialog> implements Unbinder {
  protected T target;

  public LoadDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.loadMsgTv = finder.findRequiredViewAsType(source, R.id.id_tv_loadingmsg, "field 'loadMsgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMsgTv = null;

    this.target = null;
  }
}
