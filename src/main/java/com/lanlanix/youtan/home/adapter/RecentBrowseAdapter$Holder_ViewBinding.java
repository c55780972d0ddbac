/*
 * Fills a RecentBrowseAdapter.Holder's avatar, nickname and follow-button fields by view id, and
 * clears them again on unbind. The constructor does the lookups and unbind nulls the fields, so
 * unbind can run only once.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class RecentBrowseAdapter$Holder_ViewBinding<T extends RecentBrowseAdapter.Holder> implements Unbinder {
  protected T target;

  public RecentBrowseAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // item layout must contain all three views.
    target.userHeadIv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", TextView.class);
    target.followTv = finder.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadIv = null;
    target.userNickTv = null;
    target.followTv = null;

    this.target = null;
  }
}
