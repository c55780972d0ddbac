/*
 * Hands ButterKnife binding of a GiftFragment to GiftFragment_ViewBinding, built from the target,
 * the finder and the source.
 */
package com.lanlanix.youtan.chat.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragment_ViewBinding<>(target, finder, source);
  }
}
