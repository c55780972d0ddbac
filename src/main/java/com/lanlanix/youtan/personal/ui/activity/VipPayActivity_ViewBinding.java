/*
 * Wires the eight views of a VipPayActivity and releases them. Each view is looked up by id in
 * source; the title and name ids come from the cn.smssdk.gui R class rather than the app's own.
 * unbind nulls every field and then the target, so each binding can be released only once.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;

public class VipPayActivity_ViewBinding<T extends VipPayActivity> implements Unbinder {
  protected T target;

  public VipPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // divider is kept as a plain View, so it is fetched without a type check or cast.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.mGooglePay = finder.findRequiredViewAsType(source, R.id.vip_order_google, "field 'mGooglePay'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.divider = null;
    target.tvHint = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.mGooglePay = null;

    this.target = null;
  }
}
