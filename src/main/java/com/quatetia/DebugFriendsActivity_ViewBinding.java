/*
 * The constructor finds each needed view by id in source, stores the typed ones in the target's
 * fields, and attaches debounced listeners that all call target.OnClick with the clicked view. It
 * keeps its own reference to every clicked view. unbind clears the target's fields, removes those
 * listeners and drops the references, so neither the target nor the views keep each other alive
 * afterwards.
 */
package com.quatetia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of DebugFriendsActivity. unbind reverses this and can only run
 * once.
 */
public class DebugFriendsActivity_ViewBinding<T extends DebugFriendsActivity> implements Unbinder {
  /**
   * Set from construction until unbind; null is how unbind knows the bindings are already gone.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in the target, because some have no target field and
   * unbind must still remove their listeners.
   */
  private View viewDebugLeftTv;

  private View viewUserHeadIv;

  private View viewChangeUserInfoView;

  private View viewItemView1;

  private View viewItemView2;

  private View viewItemView3;

  private View viewItemView4;

  public DebugFriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the layout
    // lacks the id, so a missing id shows up as soon as the binding is made.
    view = finder.findRequiredView(source, R.id.debug_left_tv, "field 'leftTv' and method 'OnClick'");
    // castView checks that the found view is a TextView and fails, naming leftTv, if it is not.
    target.leftTv = finder.castView(view, R.id.debug_left_tv, "field 'leftTv'", android.widget.TextView.class);
    viewDebugLeftTv = view;
    // A debounced listener ignores further clicks on debounced views until the main thread has run
    // the re-enable it posts after a click, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; rightTv gets no click
    // handler here.
    target.rightTv = finder.findRequiredViewAsType(source, R.id.debug_right_tv, "field 'rightTv'", android.widget.TextView.class);
    view = finder.findRequiredView(source, R.id.user_head_iv, "field 'userHead' and method 'OnClick'");
    // user_head_iv must be a CircleImageView on this screen.
    target.userHead = finder.castView(view, R.id.user_head_iv, "field 'userHead'", com.mm.framework.widget.CircleImageView.class);
    viewUserHeadIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", android.widget.TextView.class);
    target.userSignTv = finder.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", android.widget.TextView.class);
    // tv5 to tv8 fill item1Top to item4Top in that order.
    target.item1Top = finder.findRequiredViewAsType(source, R.id.tv5, "field 'item1Top'", android.widget.TextView.class);
    target.item2Top = finder.findRequiredViewAsType(source, R.id.tv6, "field 'item2Top'", android.widget.TextView.class);
    target.item3Top = finder.findRequiredViewAsType(source, R.id.tv7, "field 'item3Top'", android.widget.TextView.class);
    target.item4Top = finder.findRequiredViewAsType(source, R.id.tv8, "field 'item4Top'", android.widget.TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", android.support.v4.view.ViewPager.class);
    // change_user_info_view has no target field, so viewChangeUserInfoView is the only reference
    // through which unbind can reach it.
    view = finder.findRequiredView(source, R.id.change_user_info_view, "method 'OnClick'");
    viewChangeUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The four item views share one handler; the view passed to OnClick is the only thing that
    // tells them apart.
    view = finder.findRequiredView(source, R.id.item_view1, "method 'OnClick'");
    viewItemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_view2, "method 'OnClick'");
    viewItemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_view3, "method 'OnClick'");
    viewItemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_view4, "method 'OnClick'");
    viewItemView4 = view;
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
    // A second unbind throws IllegalStateException instead of failing on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the screen let go of every bound view.
    target.leftTv = null;
    target.rightTv = null;
    target.userHead = null;
    target.userNickTv = null;
    target.userSignTv = null;
    target.item1Top = null;
    target.item2Top = null;
    target.item3Top = null;
    target.item4Top = null;
    target.viewPager = null;

    // Each listener captured target, so removing it also stops the view from keeping the screen
    // reachable.
    viewDebugLeftTv.setOnClickListener(null);
    viewDebugLeftTv = null;
    viewUserHeadIv.setOnClickListener(null);
    viewUserHeadIv = null;
    viewChangeUserInfoView.setOnClickListener(null);
    viewChangeUserInfoView = null;
    viewItemView1.setOnClickListener(null);
    viewItemView1 = null;
    viewItemView2.setOnClickListener(null);
    viewItemView2 = null;
    viewItemView3.setOnClickListener(null);
    viewItemView3 = null;
    viewItemView4.setOnClickListener(null);
    viewItemView4 = null;

    // Cleared last, so the check at the top catches any later call.
    this.target = null;
  }
}
