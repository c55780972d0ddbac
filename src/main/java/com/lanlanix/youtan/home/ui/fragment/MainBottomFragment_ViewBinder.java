/*
 * Creates the MainBottomFragment_ViewBinding that connects MainBottomFragment's fields annotated
 * with @BindView to views looked up through the given finder and source.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainBottomFragment_ViewBinder implements ViewBinder<MainBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, MainBottomFragment target, Object source) {
    return new MainBottomFragment_ViewBinding<>(target, finder, source);
  }
}
