/*
 * Butter Knife's factory for CityFragment: bind returns a CityFragment_ViewBinding, which fills
 * the fragment's view fields from source.
 */
package com.quatetia.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityFragment_ViewBinder implements ViewBinder<CityFragment> {
  @Override public Unbinder bind(Finder finder, CityFragment target, Object source) {
    return new CityFragment_ViewBinding<>(target, finder, source);
  }
}
