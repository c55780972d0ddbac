/*
 * Binds six views of a MainBottomFragment layout to the fragment's fields, and clears them again
 * on unbind. The constructor looks up each view in source by its resource id through the Finder,
 * and casts the last four to their widget types. The text passed with each lookup names the field,
 * so a failed lookup can say which one. unbind nulls the same six fields and the stored target.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MainBottomFragment_ViewBinding<T extends MainBottomFragment> implements Unbinder {
  protected T target;

  public MainBottomFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emptyWrap = finder.findRequiredView(source, R.id.emptyWrap, "field 'emptyWrap'");
    target.openLocation = finder.findRequiredView(source, R.id.openLocation, "field 'openLocation'");
    target.emptyIv = finder.findRequiredViewAsType(source, R.id.emptyIv, "field 'emptyIv'", ImageView.class);
    target.emptyText = finder.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.main_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.main_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the check and the clearing work on one value; once
    // this.target is null, any further unbind call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyWrap = null;
    target.openLocation = null;
    target.emptyIv = null;
    target.emptyText = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
