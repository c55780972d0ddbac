/*
 * Binds the layout's views into DebugMineInfoActivity's fields and routes both clickable ids to
 * its OnClick. The constructor does all of this when the activity is bound. unbind reverses it
 * once: it nulls the fields, removes the two click listeners and drops the target, and a second
 * call throws.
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

public class DebugMineInfoActivity_ViewBinding<T extends DebugMineInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View debugLeftTvView;

  private View editInfoTvView;

  public DebugMineInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is not in the layout, naming the field from its
    // description, so a missing view fails at bind time rather than later as a null.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rightView = finder.findRequiredView(source, R.id.debug_right_tv, "field 'rightView'");
    // debug_left_tv is looked up once and serves both as the leftView field and as a click source.
    view = finder.findRequiredView(source, R.id.debug_left_tv, "field 'leftView' and method 'OnClick'");
    target.leftView = finder.castView(view, R.id.debug_left_tv, "field 'leftView'", TextView.class);
    debugLeftTvView = view;
    // Debouncing listeners drop a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", TextView.class);
    target.userHeadIv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.userAgeTv = finder.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", TextView.class);
    target.userSignTv = finder.findRequiredViewAsType(source, R.id.user_sign_tv, "field 'userSignTv'", TextView.class);
    target.userInfoTv = finder.findRequiredViewAsType(source, R.id.user_info_tv, "field 'userInfoTv'", TextView.class);
    // edit_info_tv has no field; only its click listener is bound.
    view = finder.findRequiredView(source, R.id.edit_info_tv, "method 'OnClick'");
    editInfoTvView = view;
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
    // target is nulled at the end of the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rightView = null;
    target.leftView = null;
    target.userNickTv = null;
    target.userHeadIv = null;
    target.userAgeTv = null;
    target.userSignTv = null;
    target.userInfoTv = null;

    debugLeftTvView.setOnClickListener(null);
    debugLeftTvView = null;
    editInfoTvView.setOnClickListener(null);
    editInfoTvView = null;

    this.target = null;
  }
}
