/*
 * Looks up llNone and easyrectclerview by id in the constructor and writes them into
 * MyTrendMsgActivity's package-visible fields; findRequiredViewAsType fails if a view is missing
 * or has another type. unbind nulls both fields.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyTrendMsgActivity_ViewBinding<T extends MyTrendMsgActivity> implements Unbinder {
  protected T target;

  public MyTrendMsgActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llNone = finder.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is dropped at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNone = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
