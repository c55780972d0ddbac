/*
 * Binds MainFragment02's view fields to views found by id in source, and clears them again. The
 * constructor fills six fields through the Finder and keeps the target. unbind nulls the same six
 * fields and then drops the target, so it can run only once per binding.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * T lets a subclass of MainFragment02 reuse these bindings; target is null once unbind has run.
 */
public class MainFragment02_ViewBinding<T extends MainFragment02> implements Unbinder {
  protected T target;

  public MainFragment02_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source or its view
    // is not of the given class.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment02_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEidtImage = finder.findRequiredViewAsType(source, R.id.fragment02_edit, "field 'mEidtImage'", ImageView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment02_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.fragment02_title, "field 'mTitleText'", TextView.class);
    target.mGreedImage = finder.findRequiredViewAsType(source, R.id.debug_greed_close, "field 'mGreedImage'", ImageView.class);
    target.mGreedText = finder.findRequiredViewAsType(source, R.id.debug_greed_text, "field 'mGreedText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEidtImage = null;
    target.mRefreshLayout = null;
    target.mTitleText = null;
    target.mGreedImage = null;
    target.mGreedText = null;

    this.target = null;
  }
}
