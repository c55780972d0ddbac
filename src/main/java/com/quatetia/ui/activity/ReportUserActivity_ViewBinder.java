/*
 * ButterKnife calls this binder for a ReportUserActivity, and it hands the work to
 * ReportUserActivity_ViewBinding.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportUserActivity_ViewBinder implements ViewBinder<ReportUserActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportUserActivity target, Object source) {
    return new ReportUserActivity_ViewBinding<>(target, finder, source);
  }
}
