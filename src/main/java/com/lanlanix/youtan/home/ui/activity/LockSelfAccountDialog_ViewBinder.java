/*
 * Gives Butterknife a binding for a LockSelfAccountDialog; bind just builds a
 * LockSelfAccountDialog_ViewBinding that finds its views in source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
    @Override
    public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
        return new LockSelfAccountDialog_ViewBinding<>(target, finder, source);
    }
}
