/*
 * Finds the flow indicator and the pager by id, assigns them to the activity's fields, and sets
 * those fields to null again on unbind. The field name is passed to findRequiredViewAsType for its
 * error text. unbind can only run once, because it clears target and a second call throws.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quatetia.wight.FlowView;
import com.quatetia.wight.NoScrollViewPager;
import com.lanlanix.youtan.R;

public class RegisterActivity_ViewBinding<T extends com.quatetia.ui.activity.RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFlowView = finder.findRequiredViewAsType(source, R.id.flow_view, "field 'mFlowView'", FlowView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.regist_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlowView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
