/*
 * Fills the activity's three view fields by looking up personal_recycler, follow_btn and user_pic
 * through the Finder, each required and cast to its declared type. unbind() nulls those fields and
 * the held target, so a second call throws IllegalStateException.
 */
package com.quatetia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class PersonalPageActivity_ViewBinding<T extends PersonalPageActivity> implements Unbinder {
  protected T target;

  public PersonalPageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycler = finder.findRequiredViewAsType(source, R.id.personal_recycler, "field 'mRecycler'", RecyclerView.class);
    target.followBtn = finder.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", ImageView.class);
    target.userPic = finder.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.followBtn = null;
    target.userPic = null;

    this.target = null;
  }
}
