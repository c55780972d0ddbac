/*
 * ButterKnife entry point for OtherUserInfoFragmentSlide; bind builds the view binding that finds
 * views, attaches listeners and returns the Unbinder clearing them.
 */
package com.lanlanix.youtan.douyin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherUserInfoFragmentSlide_ViewBinder implements ViewBinder<OtherUserInfoFragmentSlide> {
  @Override public Unbinder bind(Finder finder, OtherUserInfoFragmentSlide target, Object source) {
    return new OtherUserInfoFragmentSlide_ViewBinding<>(target, finder, source);
  }
}
