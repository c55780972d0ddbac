/*
 * Attaches PersonalFragment's ten views to its fields and wires the recharge and earnings rows to
 * onViewClicked. The fragment has no fields for those two rows, so the views are kept here only so
 * that unbind can remove their listeners. unbind nulls the fields, clears both listeners and then
 * target, and throws if it is called again.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.lanlanix.youtan.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds PersonalFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  private View llPersonalRechargeView;
  private View llPersonalEarnedView;

  public PersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // Lookups run in order and each one throws on a missing id or wrong type, so a failure leaves
    // the later fields unset.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_personal_nickname, "field 'tvNickname'", TextView.class);
    target.tvUserid = finder.findRequiredViewAsType(source, R.id.tv_personal_userid, "field 'tvUserid'", TextView.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_personal_memotext, "field 'tvMemotext'", TextView.class);
    target.tvRechargemoney = finder.findRequiredViewAsType(source, R.id.tv_personal_rechargemoney, "field 'tvRechargemoney'", TextView.class);
    target.tvRechargemoneydesc = finder.findRequiredViewAsType(source, R.id.tv_personal_rechargemoneydesc, "field 'tvRechargemoneydesc'", TextView.class);
    target.tvEarnedmoney = finder.findRequiredViewAsType(source, R.id.tv_personal_earnedmoney, "field 'tvEarnedmoney'", TextView.class);
    target.tvEarnedmoneydesc = finder.findRequiredViewAsType(source, R.id.tv_personal_earnedmoneydesc, "field 'tvEarnedmoneydesc'", TextView.class);
    target.rvBoxmenu = finder.findRequiredViewAsType(source, R.id.rv_personal_boxmenu, "field 'rvBoxmenu'", RecyclerView.class);
    target.rvLinemenu = finder.findRequiredViewAsType(source, R.id.rv_personal_linemenu, "field 'rvLinemenu'", RecyclerView.class);
    // The description names only the method because no field takes this view; it appears in the
    // error if the row is missing.
    view = finder.findRequiredView(source, R.id.ll_personal_recharge, "method 'onViewClicked'");
    llPersonalRechargeView = view;
    // Both rows share onViewClicked, which switches on the view id, and the debounce keeps a quick
    // double tap from opening the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_personal_earned, "method 'onViewClicked'");
    llPersonalEarnedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvNickname = null;
    target.tvUserid = null;
    target.tvMemotext = null;
    target.tvRechargemoney = null;
    target.tvRechargemoneydesc = null;
    target.tvEarnedmoney = null;
    target.tvEarnedmoneydesc = null;
    target.rvBoxmenu = null;
    target.rvLinemenu = null;
    // Clearing the listeners stops a later tap from reaching a fragment whose view fields are
    // already null.
    llPersonalRechargeView.setOnClickListener(null);
    llPersonalRechargeView = null;
    llPersonalEarnedView.setOnClickListener(null);
    llPersonalEarnedView = null;
    this.target = null;
  }
}
