/*
 * Connects PayWebActivity to ButterKnife: bind wraps the target, finder and source in a
 * PayWebActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayWebActivity_ViewBinder implements ViewBinder<PayWebActivity> {
  @Override public Unbinder bind(Finder finder, PayWebActivity target, Object source) {
    return new PayWebActivity_ViewBinding<>(target, finder, source);
  }
}
