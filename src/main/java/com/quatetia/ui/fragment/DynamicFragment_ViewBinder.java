/*
 * Creates a DynamicFragment_ViewBinding for the given fragment and source, and it assigns the
 * fragment's two bound views.
 */
package com.quatetia.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DynamicFragment_ViewBinder implements ViewBinder<DynamicFragment> {
    @Override
    public Unbinder bind(Finder finder, DynamicFragment target, Object source) {
        return new DynamicFragment_ViewBinding<>(target, finder, source);
    }
}
