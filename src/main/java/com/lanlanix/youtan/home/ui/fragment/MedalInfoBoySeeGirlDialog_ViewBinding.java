/*
 * Connects MedalInfoBoySeeGirlDialog to its layout. Five view fields are assigned, and eight views
 * get click listeners that all call the dialog's onViewClicked. Each clickable view is also kept
 * in a private field so that unbind can remove its listener. unbind clears the dialog's fields,
 * detaches every listener, and drops the stored views and finally the target, after which another
 * unbind throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class MedalInfoBoySeeGirlDialog_ViewBinding<T extends MedalInfoBoySeeGirlDialog> implements Unbinder {
  protected T target;

  /**
   * These views hold a listener set here and are kept only so unbind can detach it; the ids that
   * have no matching dialog field appear only here.
   */
  private View ivImgView;
  private View honorsDetailTextView;
  private View honorsDetailRecyclerView;
  private View honorsDetailBtnView;
  private View honorsDetailImageView;
  private View honorsDetailActionView;
  private View dismissView;
  private View honorsDetailLayoutView;

  public MedalInfoBoySeeGirlDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A view that is both a field and a click target is looked up once with findRequiredView, and
    // castView then checks its class before it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_text, "field 'honorsDetailText' and method 'onViewClicked'");
    target.honorsDetailText = finder.castView(view, R.id.honors_detail_text, "field 'honorsDetailText'", TextView.class);
    honorsDetailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_recycler, "field 'honorsDetailRecycler' and method 'onViewClicked'");
    target.honorsDetailRecycler = finder.castView(view, R.id.honors_detail_recycler, "field 'honorsDetailRecycler'", RecyclerView.class);
    honorsDetailRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_btn, "field 'honorsDetailBtn' and method 'onViewClicked'");
    target.honorsDetailBtn = finder.castView(view, R.id.honors_detail_btn, "field 'honorsDetailBtn'", RoundButton.class);
    honorsDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // honorsDetailMoney has no click handler, so a typed lookup is enough and no view is kept for
    // unbind.
    target.honorsDetailMoney = finder.findRequiredViewAsType(source, R.id.honors_detail_money, "field 'honorsDetailMoney'", TextView.class);
    // The next four ids are click targets only, so the description string names just the method
    // for the error raised if one is missing.
    view = finder.findRequiredView(source, R.id.honors_detail_image, "method 'onViewClicked'");
    honorsDetailImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_action, "method 'onViewClicked'");
    honorsDetailActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.honors_detail_layout, "method 'onViewClicked'");
    honorsDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.honorsDetailText = null;
    target.honorsDetailRecycler = null;
    target.honorsDetailBtn = null;
    target.honorsDetailMoney = null;

    // Removing each listener means the views no longer reach the dialog through these callbacks.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    honorsDetailTextView.setOnClickListener(null);
    honorsDetailTextView = null;
    honorsDetailRecyclerView.setOnClickListener(null);
    honorsDetailRecyclerView = null;
    honorsDetailBtnView.setOnClickListener(null);
    honorsDetailBtnView = null;
    honorsDetailImageView.setOnClickListener(null);
    honorsDetailImageView = null;
    honorsDetailActionView.setOnClickListener(null);
    honorsDetailActionView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    honorsDetailLayoutView.setOnClickListener(null);
    honorsDetailLayoutView = null;

    this.target = null;
  }
}
