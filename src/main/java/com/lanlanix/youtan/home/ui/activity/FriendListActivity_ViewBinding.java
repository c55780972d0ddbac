/*
 * Fills the activity's tab layout, pager and close-image fields from the source by id, failing
 * with the quoted field name if a view is missing or of the wrong type. unbind clears these fields
 * again.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;

public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
  protected T target;

  public FriendListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.trends_tab_layout, "field 'mTabLayout'", ScaleTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.trends_pager, "field 'viewPager'", ViewPager.class);
    target.mCloseImage = finder.findRequiredViewAsType(source, R.id.friend_list_close, "field 'mCloseImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;
    target.mCloseImage = null;

    this.target = null;
  }
}
