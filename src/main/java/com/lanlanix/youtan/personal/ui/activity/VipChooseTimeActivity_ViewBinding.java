/*
 * Wires the five views of a VipChooseTimeActivity and releases them. The constructor finds each
 * required view by id in source and casts it to the field's type. The quoted field names appear in
 * the error ButterKnife raises when a view is absent or of the wrong type. unbind nulls all five
 * fields, then the target.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class VipChooseTimeActivity_ViewBinding<T extends VipChooseTimeActivity> implements Unbinder {
  protected T target;

  public VipChooseTimeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvVipname = finder.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tvVipname'", TextView.class);
    target.tvValidity = finder.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.easyrectclerviewViphint = finder.findRequiredViewAsType(source, R.id.easyrectclerview_viphint, "field 'easyrectclerviewViphint'", EasyRecyclerView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target last makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvVipname = null;
    target.tvValidity = null;
    target.easyrectclerviewViphint = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
