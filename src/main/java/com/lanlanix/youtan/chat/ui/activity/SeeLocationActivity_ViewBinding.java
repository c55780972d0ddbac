/*
 * Binds SeeLocationActivity's views into its fields and routes their clicks to onViewClicked
 * through debouncing listeners. It keeps each clicked view so unbind can remove those listeners,
 * null the target's fields and drop the target. A second unbind throws.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of SeeLocationActivity. unbind reverses this and can only run once.
 */
public class SeeLocationActivity_ViewBinding<T extends SeeLocationActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this to refuse a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewTvCancle;

  private View viewIvTopback;

  private View viewTvDelete;

  /**
   * Another tv_delete reference, kept for unbind like the others.
   */
  private View view2131755781;

  private View view2131755381;

  public SeeLocationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mMap = finder.findRequiredViewAsType(source, R.id.map, "field 'mMap'", com.tencent.tencentmap.mapsdk.map.MapView.class);
    target.ibShowLocation = finder.findRequiredViewAsType(source, R.id.ibShowLocation, "field 'ibShowLocation'", android.widget.ImageButton.class);
    target.rlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", android.widget.RelativeLayout.class);
    // One lookup serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", android.widget.ImageView.class);
    viewIvTopback = view;
    // The debouncing listener ignores a repeat click that comes in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", android.widget.TextView.class);
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", android.widget.TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", android.widget.TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", android.widget.RelativeLayout.class);
    // Looks up tv_delete again and sets a new listener, which replaces the one set above; both
    // call onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131755781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location info row gets only a click handler, with no field.
    view = finder.findRequiredView(source, R.id.ll_location_info, "method 'onViewClicked'");
    view2131755381 = view;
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
    // Throws on a second call, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the target's view fields so the activity keeps no references to views after unbind.
    target.mMap = null;
    target.ibShowLocation = null;
    target.rlMap = null;
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvCancle = null;
    target.tvDelete = null;
    target.rlTitlebar = null;
    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the target.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    view2131755781.setOnClickListener(null);
    view2131755781 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;

    // Setting target to null here is what makes a second unbind throw.
    this.target = null;
  }
}
