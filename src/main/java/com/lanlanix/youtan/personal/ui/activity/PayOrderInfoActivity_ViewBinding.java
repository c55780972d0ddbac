/*
 * Attaches eight views found in source to fields of a PayOrderInfoActivity, and detaches them
 * again. The constructor looks up each view by id through the Finder and stores it on the target.
 * unbind clears the same fields and then the held target, so it can run only once per binding.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class PayOrderInfoActivity_ViewBinding<T extends PayOrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If source lacks an id, or a typed view has another class, the Finder
   * fails here and leaves the target partly bound.
   */
  public PayOrderInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNowText = finder.findRequiredViewAsType(source, R.id.pay_order_now, "field 'mNowText'", TextView.class);
    target.mProportionImage = finder.findRequiredViewAsType(source, R.id.pay_order_proportion, "field 'mProportionImage'", ImageView.class);
    target.mRMBText = finder.findRequiredViewAsType(source, R.id.pay_order_RMB, "field 'mRMBText'", TextView.class);
    target.mCancelText = finder.findRequiredViewAsType(source, R.id.pay_order_cancel, "field 'mCancelText'", TextView.class);
    target.vipName = finder.findRequiredViewAsType(source, R.id.vipName, "field 'vipName'", TextView.class);
    // These two views are fetched as plain views, without the class check the other lookups pass.
    target.stvZhifubao = finder.findRequiredView(source, R.id.pay_order_zfb_bg, "field 'stvZhifubao'");
    target.stvWeixin = finder.findRequiredView(source, R.id.pay_order_wx_bg, "field 'stvWeixin'");
    target.mHintText = finder.findRequiredViewAsType(source, R.id.pay_order_hint, "field 'mHintText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNowText = null;
    target.mProportionImage = null;
    target.mRMBText = null;
    target.mCancelText = null;
    target.vipName = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.mHintText = null;

    this.target = null;
  }
}
