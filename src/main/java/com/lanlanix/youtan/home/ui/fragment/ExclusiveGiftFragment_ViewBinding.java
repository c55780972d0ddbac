/*
 * Binds the fragment's single EasyRecyclerView field to easyrectclerview_gift and clears it on
 * unbind. The binding must exist before the fragment's initView runs, since initView uses that
 * field at once.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class ExclusiveGiftFragment_ViewBinding<T extends ExclusiveGiftFragment> implements Unbinder {
  protected T target;

  public ExclusiveGiftFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
