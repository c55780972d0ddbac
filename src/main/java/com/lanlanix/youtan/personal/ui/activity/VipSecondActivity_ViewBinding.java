/*
 * Assigns each @BindView field of VipSecondActivity from the source view hierarchy and clears them
 * again on unbind. The constructor looks every view up by id; findRequiredView throws when an id
 * is absent, naming the field in the message, and the AsType variant also casts to the field's
 * type.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class VipSecondActivity_ViewBinding<T extends VipSecondActivity> implements Unbinder {
  protected T target;

  public VipSecondActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vipWrap = finder.findRequiredView(source, R.id.vipWrap, "field 'vipWrap'");
    target.vipName = finder.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    target.vipPrivilege = finder.findRequiredViewAsType(source, R.id.vipPrivilege, "field 'vipPrivilege'", ViewGroup.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.myVip = finder.findRequiredViewAsType(source, R.id.myVip, "field 'myVip'", TextView.class);
    target.vipPriceRecycler = finder.findRequiredViewAsType(source, R.id.vipPriceRecycler, "field 'vipPriceRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipWrap = null;
    target.vipName = null;
    target.vipPrivilege = null;
    target.icon = null;
    target.myVip = null;
    target.vipPriceRecycler = null;

    this.target = null;
  }
}
