package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;
import com.lanlanix.youtan.R;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds PersonalFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  protected T target;

  public PersonalFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_personal_nickname, "field 'tvNickname'", TextView.class);
    target.tvUserid = finder.findRequiredViewAsType(source, R.id.tv_personal_userid, "field 'tvUserid'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvNickname = null;
    target.tvUserid = null;
    this.target = null;
  }
}
