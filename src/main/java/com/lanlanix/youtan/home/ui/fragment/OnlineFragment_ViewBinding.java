/*
 * Stores OnlineFragment's EasyRecyclerView and ad WebView on the fragment when constructed, and
 * nulls both on unbind. Each lookup is required and type-checked. unbind clears target last, so a
 * repeat call throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.webkit.WebView;
import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds OnlineFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  public OnlineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // The WebView's field is wvAd and its id is wv_ad; both lookups must succeed or the binding
    // fails.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.wvAd = null;
    this.target = null;
  }
}
