/*
 * Fills DebugUserInfoActivity's @BindView fields and routes clicks on five views to its OnClick
 * method, then undoes both in unbind. The constructor looks up each view by id in source through
 * Finder's findRequired calls and casts it to the field's type. Each clickable view is also kept
 * in a private field so unbind can detach its listener. Calling unbind clears the target's fields
 * and listeners, and a second call throws IllegalStateException.
 */
package com.quatetia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugUserInfoActivity_ViewBinding<T extends DebugUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields hold the clickable views only so unbind can remove their listeners; the
   * target's own fields are nulled separately.
   */
  private View view2131756961;

  private View view2131756642;

  private View view2131756963;

  private View view2131755503;

  private View view2131755504;

  public DebugUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rightView = finder.findRequiredView(source, R.id.debug_right_tv, "field 'rightView'");
    View view;
    view = finder.findRequiredView(source, R.id.debug_left_tv, "field 'leftView' and method 'OnClick'");
    target.leftView = finder.castView(view, R.id.debug_left_tv, "field 'leftView'", TextView.class);
    view2131756961 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so OnClick does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", TextView.class);
    target.userHeadIv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.userAgeTv = finder.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'OnClick'");
    target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'", TextView.class);
    view2131756642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.debug_right_iv, "field 'rightIv' and method 'OnClick'");
    // rightIv is declared as a plain View, so it is assigned without a cast.
    target.rightIv = view;
    view2131756963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userSignTv = finder.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    target.userInfoTv = finder.findRequiredViewAsType(source, R.id.user_info_tv, "field 'userInfoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.only_follow_iv, "field 'onlyFollowIv' and method 'OnClick'");
    target.onlyFollowIv = finder.castView(view, R.id.only_follow_iv, "field 'onlyFollowIv'", ImageView.class);
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // to_chat_iv has no target field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.to_chat_iv, "method 'OnClick'");
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rightView = null;
    target.leftView = null;
    target.userNickTv = null;
    target.userHeadIv = null;
    target.userAgeTv = null;
    target.followTv = null;
    target.rightIv = null;
    target.userSignTv = null;
    target.userInfoTv = null;
    target.onlyFollowIv = null;

    view2131756961.setOnClickListener(null);
    view2131756961 = null;
    view2131756642.setOnClickListener(null);
    view2131756642 = null;
    view2131756963.setOnClickListener(null);
    view2131756963 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;

    this.target = null;
  }
}
