/*
 * Butter Knife factory for MiChatActivity: bind creates a MiChatActivity_ViewBinding, which fills
 * the activity's view fields and is returned as its Unbinder.
 */
package com.lanlanix.youtan.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MiChatActivity_ViewBinder implements ViewBinder<MiChatActivity> {
  @Override
  public Unbinder bind(Finder finder, MiChatActivity target, Object source) {
    return new MiChatActivity_ViewBinding<>(target, finder, source);
  }
}
