/*
 * Assigns PlatformGiftFragment's EasyRecyclerView from the easyrectclerview_gift id when
 * constructed, and throws if that view is absent. It clears the field on unbind; target is kept
 * only for unbind and is nulled afterwards.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class PlatformGiftFragment_ViewBinding<T extends PlatformGiftFragment> implements Unbinder {
  protected T target;

  public PlatformGiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
