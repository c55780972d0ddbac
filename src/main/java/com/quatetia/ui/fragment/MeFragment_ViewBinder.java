/*
 * Lets ButterKnife bind a MeFragment: bind returns a MeFragment_ViewBinding built from the target,
 * the finder and the view source.
 */
package com.quatetia.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeFragment_ViewBinder implements ViewBinder<MeFragment> {
  @Override
  public Unbinder bind(Finder finder, MeFragment target, Object source) {
    return new MeFragment_ViewBinding<>(target, finder, source);
  }
}
