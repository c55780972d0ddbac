/*
 * Looks up VipActivity's list and its ad WebView by id and stores them on the activity. unbind
 * later drops those references so the views can be released once the activity ends.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;


  public VipActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.vip_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.wvAd = null;


    // Clearing target last means any later unbind call hits the already-cleared check above.
    this.target = null;
  }
}
