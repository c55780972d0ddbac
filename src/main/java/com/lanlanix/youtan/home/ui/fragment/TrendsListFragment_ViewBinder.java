/*
 * Hands ButterKnife a TrendsListFragment_ViewBinding for the target fragment, with views looked up
 * in source through the finder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
    @Override
    public Unbinder bind(Finder finder, TrendsListFragment target, Object source) {
        return new TrendsListFragment_ViewBinding<>(target, finder, source);
    }
}
