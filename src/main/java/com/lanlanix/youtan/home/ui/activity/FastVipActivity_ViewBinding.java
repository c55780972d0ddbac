/*
 * Connects FastVipActivity's view fields to views found through a Finder and clears them again.
 * The constructor looks up each field once and keeps the target. unbind nulls the same fields and
 * then drops the target, so a binding can be cleared only once. Each lookup passes a field
 * description string along with the id and the expected view type.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.RoundButton;

/**
 * All views are looked up with findRequiredViewAsType, so a missing id or a wrong view type fails
 * at bind time, not on first use. The bare R here is cn.smssdk.gui.R, so app ids are written with
 * the full com.lanlanix.youtan.R.
 */
public class FastVipActivity_ViewBinding<T extends FastVipActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that has already been cleared.
   */
  protected T target;

  /**
   * The source is handed to the Finder unchanged for each lookup, and the results are written
   * straight into the target's package-visible fields.
   */
  public FastVipActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.mFastGoogle = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_google, "field 'mFastGoogle'", RadioButton.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName2 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPrice2 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvName3 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvPrice3 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.more = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.more, "field 'more'", RoundButton.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    target.mFreeText = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fastvip_free, "field 'mFreeText'", TextView.class);
    target.mOneCheck = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_one_check, "field 'mOneCheck'", ImageView.class);
    target.mTwoCheck = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_two_check, "field 'mTwoCheck'", ImageView.class);
    target.mThreeCheck = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_three_check, "field 'mThreeCheck'", ImageView.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
    target.mOneLayout = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_three_one, "field 'mOneLayout'", ConstraintLayout.class);
    target.mTwoLayout = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_three_two, "field 'mTwoLayout'", ConstraintLayout.class);
    target.mThreeLayout = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_three_three, "field 'mThreeLayout'", ConstraintLayout.class);
    target.mFinishImage = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_finish, "field 'mFinishImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitle2 = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.mFastGoogle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.tvName3 = null;
    target.tvPrice3 = null;
    target.more = null;
    target.rbCommitpay = null;
    target.mFreeText = null;
    target.mOneCheck = null;
    target.mTwoCheck = null;
    target.mThreeCheck = null;
    target.rgZhifufangshi = null;
    target.mOneLayout = null;
    target.mTwoLayout = null;
    target.mThreeLayout = null;
    target.mFinishImage = null;

    // Clearing the target last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
