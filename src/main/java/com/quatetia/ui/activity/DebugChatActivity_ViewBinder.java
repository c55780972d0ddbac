/*
 * Hands ButterKnife a binding object that connects DebugChatActivity's annotated fields and click
 * handler to its views.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugChatActivity_ViewBinder implements ViewBinder<DebugChatActivity> {
  @Override
  public Unbinder bind(Finder finder, DebugChatActivity target, Object source) {
    return new DebugChatActivity_ViewBinding<>(target, finder, source);
  }
}
