/*
 * The constructor finds each needed view by id in source, stores the typed ones in the target's
 * fields, and attaches a debounced listener calling target.OnClick to twelve clickable views.
 * References to those twelve are kept so unbind can detach their listeners. unbind nulls the
 * target's nine fields, removes the listeners in the order they were added, drops the references,
 * and refuses to run a second time.
 */
package com.quatetia;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of DebugSettingActivity. unbind reverses this and can only run
 * once.
 */
public class DebugSettingActivity_ViewBinding<T extends DebugSettingActivity> implements Unbinder {
  /**
   * Stays set until unbind, which nulls it as its last step and checks it first on entry.
   */
  protected T target;

  /**
   * Of the twelve clickable views, only user_head_iv is also a field of the target; the others are
   * reachable only through these references.
   */
  private View viewUserHeadIv;

  private View viewItem1;

  private View viewItem2;

  private View viewItem3;

  private View viewItem4;

  private View viewItem5;

  private View viewChangeUserInfoView;

  private View viewItemView1;

  private View viewItemView2;

  private View viewItemView3;

  private View viewItemView4;

  private View viewItem6;

  public DebugSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id anywhere here throws at once naming the quoted field, and the remaining views
    // are left unbound.
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", android.widget.TextView.class);
    // The head picture is stored as an ImageView and also made clickable.
    view = finder.findRequiredView(source, R.id.user_head_iv, "field 'userHeadIv' and method 'OnClick'");
    target.userHeadIv = finder.castView(view, R.id.user_head_iv, "field 'userHeadIv'", android.widget.ImageView.class);
    viewUserHeadIv = view;
    // Clicks that arrive before the main thread has re-enabled debounced clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userSignTv = finder.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", android.widget.TextView.class);
    target.item1Top = finder.findRequiredViewAsType(source, R.id.tv5, "field 'item1Top'", android.widget.TextView.class);
    target.item2Top = finder.findRequiredViewAsType(source, R.id.tv6, "field 'item2Top'", android.widget.TextView.class);
    target.item3Top = finder.findRequiredViewAsType(source, R.id.tv7, "field 'item3Top'", android.widget.TextView.class);
    target.item4Top = finder.findRequiredViewAsType(source, R.id.tv8, "field 'item4Top'", android.widget.TextView.class);
    // debug_right_tv is accepted as any View; debug_left_tv must be a TextView.
    target.rightView = finder.findRequiredViewAsType(source, R.id.debug_right_tv, "field 'rightView'", android.view.View.class);
    // Unlike the friends and home screens, debug_left_tv gets no click handler here and is stored
    // as leftView.
    target.leftView = finder.findRequiredViewAsType(source, R.id.debug_left_tv, "field 'leftView'", android.widget.TextView.class);
    // item1 to item5 share one OnClick; the view passed in is the only thing that tells them
    // apart.
    view = finder.findRequiredView(source, R.id.item1, "method 'OnClick'");
    viewItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item2, "method 'OnClick'");
    viewItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item3, "method 'OnClick'");
    viewItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item4, "method 'OnClick'");
    viewItem4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item5, "method 'OnClick'");
    viewItem5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound only for its click, with no field in the target.
    view = finder.findRequiredView(source, R.id.change_user_info_view, "method 'OnClick'");
    viewChangeUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // item_view1 to item_view4 send their clicks to the same OnClick as the item views.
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
    // item6 is bound last, after the item_view group, and unbind removes its listener last too.
    view = finder.findRequiredView(source, R.id.item6, "method 'OnClick'");
    viewItem6 = view;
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
    // A repeated unbind fails here, before any of the already nulled references would be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the nine views held by the target.
    target.userNickTv = null;
    target.userHeadIv = null;
    target.userSignTv = null;
    target.item1Top = null;
    target.item2Top = null;
    target.item3Top = null;
    target.item4Top = null;
    target.rightView = null;
    target.leftView = null;

    // Each removed listener held target, so removing it keeps the views from pinning the screen in
    // memory.
    viewUserHeadIv.setOnClickListener(null);
    viewUserHeadIv = null;
    viewItem1.setOnClickListener(null);
    viewItem1 = null;
    viewItem2.setOnClickListener(null);
    viewItem2 = null;
    viewItem3.setOnClickListener(null);
    viewItem3 = null;
    viewItem4.setOnClickListener(null);
    viewItem4 = null;
    viewItem5.setOnClickListener(null);
    viewItem5 = null;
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
    viewItem6.setOnClickListener(null);
    viewItem6 = null;

    // Cleared only after everything else, so a later call is caught by the guard above.
    this.target = null;
  }
}
