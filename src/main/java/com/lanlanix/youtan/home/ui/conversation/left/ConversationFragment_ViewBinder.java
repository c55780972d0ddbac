/*
 * Gives ButterKnife a binder for ConversationFragment that hands all work to a new
 * ConversationFragment_ViewBinding.
 */
package com.lanlanix.youtan.home.ui.conversation.left;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConversationFragment_ViewBinder implements ViewBinder<ConversationFragment> {
  @Override
  public Unbinder bind(Finder finder, ConversationFragment target, Object source) {
    // Each call builds a fresh binding object, returned as the Unbinder that callers keep for
    // later unbinding.
    return new ConversationFragment_ViewBinding<>(target, finder, source);
  }
}
