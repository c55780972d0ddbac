/*
 * Butter Knife entry point for PlatformGiftFragment: bind returns a new
 * PlatformGiftFragment_ViewBinding, which assigns the fragment's recycler view and also serves as
 * its Unbinder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlatformGiftFragment_ViewBinder implements ViewBinder<PlatformGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment target, Object source) {
    return new PlatformGiftFragment_ViewBinding<>(target, finder, source);
  }
}
