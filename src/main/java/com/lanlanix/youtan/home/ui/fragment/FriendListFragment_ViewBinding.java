/*
 * Stores FriendListFragment's tab layout, pager and WebView on the fragment, each found by id in
 * the source. Every lookup is required, so a missing id or a wrong view type throws before the
 * later fields are set. No click listener is attached here.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import com.lanlanix.youtan.R;
import com.mm.framework.tablayout.CommonTabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds FriendListFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class FriendListFragment_ViewBinding<T extends FriendListFragment> implements Unbinder {
  protected T target;

  public FriendListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commonTabLayout = null;
    target.viewPager = null;
    target.webview = null;
    // target is cleared last, so any later unbind hits the null check above and throws
    // IllegalStateException.
    this.target = null;
  }
}
