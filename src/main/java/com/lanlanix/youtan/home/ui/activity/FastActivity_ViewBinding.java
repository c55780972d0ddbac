/*
 * Fills and clears FastActivity's view fields. The constructor looks up each view by id in the
 * source and casts it to the field's type, and unbind sets every field back to null so the
 * activity stops holding the views.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.RoundButton;

public class FastActivity_ViewBinding<T extends FastActivity> implements Unbinder {
  protected T target;

  public FastActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain all ten views.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.mFastGoogle = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_google, "field 'mFastGoogle'", RadioButton.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
    target.mFinishImage = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_finish, "field 'mFinishImage'", ImageView.class);
    target.mMoreText = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fast_more, "field 'mMoreText'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.fastvip_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTitle2 = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.mFastGoogle = null;
    target.rbCommitpay = null;
    target.rgZhifufangshi = null;
    target.mFinishImage = null;
    target.mMoreText = null;
    target.mRecyclerView = null;

    // Clearing target marks the binding as spent, which is what the check above relies on.
    this.target = null;
  }
}
