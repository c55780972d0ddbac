/*
 * Looks up the views of a FollowDialog from a layout source and stores them in the dialog's
 * fields. Clicks on the follow button and on the close image both go to the dialog's
 * onViewClicked. The constructor does all the binding at once. unbind later clears the same fields
 * and detaches both click listeners; a second unbind throws, because the first one sets target to
 * null.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class FollowDialog_ViewBinding<T extends FollowDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the follow button view so that unbind can still remove its click listener after the
   * dialog's own field has been set to null.
   */
  private View view2131756813;

  private View view2131755451;

  /**
   * Each required lookup throws, naming the field, if its id is missing from the source or has the
   * wrong type. A layout that drops any of these ids therefore fails here, not at first use.
   */
  public FollowDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
    target.rbFollow = finder.castView(view, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    view2131756813 = view;
    // A DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvContent = null;
    target.rbFollow = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;
    target.rlHeadpho = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // already set to null above.
    view2131756813.setOnClickListener(null);
    view2131756813 = null;
    view2131755451.setOnClickListener(null);
    view2131755451 = null;

    this.target = null;
  }
}
