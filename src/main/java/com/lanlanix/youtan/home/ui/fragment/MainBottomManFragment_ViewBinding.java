/*
 * Fills MainBottomManFragment's six bound view fields by id when constructed, and sets them back
 * to null in unbind. Each lookup goes through the Finder's required variant, and four of them also
 * check the view against the field's type. After unbind the fragment's view fields are null, which
 * is why its network callbacks test mRefreshLayout before using it.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MainBottomManFragment_ViewBinding<T extends MainBottomManFragment> implements Unbinder {
  protected T target;

  public MainBottomManFragment_ViewBinding(T target, Finder finder, Object source) {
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
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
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
