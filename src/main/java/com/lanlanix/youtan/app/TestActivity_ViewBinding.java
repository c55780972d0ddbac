/*
 * Fills TestActivity's recycler and avatar-row fields from the source and routes clicks on the
 * left button to its OnClick method; unbind reverses both.
 */
package com.lanlanix.youtan.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View leftIvView;

  public TestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, if the view is missing or is of
    // another type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.concubinage_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.userHeadLl = finder.findRequiredViewAsType(source, R.id.user_head_ll, "field 'userHeadLl'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
    // Kept so that unbind can remove the listener; DebouncingOnClickListener ignores a click that
    // follows another too closely.
    leftIvView = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.userHeadLl = null;

    leftIvView.setOnClickListener(null);
    leftIvView = null;

    this.target = null;
  }
}
