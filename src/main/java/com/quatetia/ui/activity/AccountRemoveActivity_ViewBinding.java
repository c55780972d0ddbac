/*
 * Butter Knife binding. The constructor looks up the pager and the submit button in source and
 * assigns them to the activity's fields, throwing if either is absent or of another type. unbind()
 * nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.quatetia.ui.activity;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quatetia.wight.NoScrollViewPager;
import com.lanlanix.youtan.R;

public class AccountRemoveActivity_ViewBinding<T extends AccountRemoveActivity> implements Unbinder {
  protected T target;

  public AccountRemoveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.regist_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.submit = finder.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.submit = null;

    this.target = null;
  }
}
