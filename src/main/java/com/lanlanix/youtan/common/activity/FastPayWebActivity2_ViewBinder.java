/*
 * ButterKnife binder for FastPayWebActivity2: bind passes target, finder and source to a new
 * FastPayWebActivity2_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastPayWebActivity2_ViewBinder
        implements ViewBinder<FastPayWebActivity2> {
    @Override
    public Unbinder bind(Finder finder, FastPayWebActivity2 target, Object source) {
        return new FastPayWebActivity2_ViewBinding<>(target, finder, source);
    }
}
