/*
 * Creates the view binding for a TopicFragment, and the caller keeps it as the Unbinder.
 */
package com.quatetia.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFragment_ViewBinder implements ViewBinder<TopicFragment> {
  @Override
  public Unbinder bind(Finder finder, TopicFragment target, Object source) {
    return new TopicFragment_ViewBinding<>(target, finder, source);
  }
}
