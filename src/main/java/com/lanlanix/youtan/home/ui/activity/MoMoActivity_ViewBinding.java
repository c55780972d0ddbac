/*
 * Binds MoMoActivity's recycler, head row and right icon by resource ID, and routes clicks on the
 * left, right and home views to its OnClick method. The constructor does the lookups and the
 * wiring. unbind later clears the fields and listeners and may only be called once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MoMoActivity_ViewBinding<T extends MoMoActivity> implements Unbinder {
  protected T target;

  private View rightIvView;

  private View leftIvView;

  private View toHomeTvView;

  public MoMoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.concubinage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.userHeadLl = finder.findRequiredViewAsType(source, R.id.user_head_ll, "field 'userHeadLl'", LinearLayout.class);
    // right_iv is both a bound field and a click source, so one lookup serves both, and the view
    // is kept for unbind.
    view = finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'OnClick'");
    target.rightIv = finder.castView(view, R.id.right_iv, "field 'rightIv'", ImageView.class);
    this.rightIvView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive within the same
    // main-thread pass, before OnClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    this.leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_home_tv, "method 'OnClick'");
    this.toHomeTvView = view;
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
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.userHeadLl = null;
    target.rightIv = null;

    // The listeners are removed so the views no longer reference this binding or its target.
    this.rightIvView.setOnClickListener(null);
    this.rightIvView = null;
    this.leftIvView.setOnClickListener(null);
    this.leftIvView = null;
    this.toHomeTvView.setOnClickListener(null);
    this.toHomeTvView = null;

    this.target = null;
  }
}
