/*
 * Finds FollowListFragment's EasyRecyclerView in the given source when constructed and stores it
 * on the fragment. unbind nulls that field and then target, so unbind must run exactly once; a
 * second call finds target null and throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

/** Binds FollowListFragment's list by id; unbind clears it. */
public class FriendListFragment$FollowListFragment_ViewBinding<T extends FriendListFragment.FollowListFragment> implements Unbinder {
  protected T target;

  public FriendListFragment$FollowListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // The lookup is required and type-checked, so construction throws if the layout lacks
    // R.id.recyclerView or holds another view type there.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    this.target = null;
  }
}
