/*
 * Looks up FaceAuthActivity's views in source, stores them in its annotated fields and routes four
 * clicks to replaceHead, openCamera, startFace and restartFace; unbind undoes all of this. The
 * target is held from construction until unbind, and a second unbind throws.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FaceAuthActivity_ViewBinding<T extends FaceAuthActivity> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept here, including those that have no field on the target, so
   * unbind can remove their listeners.
   */
  private View view2131756789;

  private View view2131756791;

  private View view2131756801;

  private View view2131756799;

  public FaceAuthActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent, and the quoted text names the field in
    // that error.
    target.img_user_headpho = finder.findRequiredViewAsType(source, R.id.img_user_headpho, "field 'img_user_headpho'", ImageView.class);
    target.tv_notice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.real_head_iv = finder.findRequiredViewAsType(source, R.id.real_head_iv, "field 'real_head_iv'", ImageView.class);
    target.successView = finder.findRequiredView(source, R.id.face_auth_success_view, "field 'successView'");
    target.waitView = finder.findRequiredView(source, R.id.review_view, "field 'waitView'");
    target.unAuthView = finder.findRequiredView(source, R.id.start_face_view, "field 'unAuthView'");
    target.reviewTv = finder.findRequiredViewAsType(source, R.id.review_tv, "field 'reviewTv'", TextView.class);
    // img_modify_head is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.img_modify_head, "field 'img_modify_head' and method 'replaceHead'");
    target.img_modify_head = finder.castView(view, R.id.img_modify_head, "field 'img_modify_head'", ImageView.class);
    view2131756789 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replaceHead();
      }
    });
    view = finder.findRequiredView(source, R.id.camera_view, "method 'openCamera'");
    view2131756791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.start_face_iv, "method 'startFace'");
    view2131756801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFace();
      }
    });
    view = finder.findRequiredView(source, R.id.restart_face_iv, "method 'restartFace'");
    view2131756799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartFace();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // bindings can be cleared once only; target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_user_headpho = null;
    target.tv_notice = null;
    target.real_head_iv = null;
    target.successView = null;
    target.waitView = null;
    target.unAuthView = null;
    target.reviewTv = null;
    target.img_modify_head = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // click classes.
    view2131756789.setOnClickListener(null);
    view2131756789 = null;
    view2131756791.setOnClickListener(null);
    view2131756791 = null;
    view2131756801.setOnClickListener(null);
    view2131756801 = null;
    view2131756799.setOnClickListener(null);
    view2131756799 = null;

    this.target = null;
  }
}
