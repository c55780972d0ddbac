/*
 * ButterKnife calls this binder for a TopicPageActivity, and it hands the work to
 * TopicPageActivity_ViewBinding.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicPageActivity_ViewBinder implements ViewBinder<TopicPageActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicPageActivity target, Object source) {
    return new TopicPageActivity_ViewBinding<>(target, finder, source);
  }
}
