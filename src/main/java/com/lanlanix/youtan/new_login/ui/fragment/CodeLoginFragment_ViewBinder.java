/*
 * Creates a CodeLoginFragment_ViewBinding for the fragment being bound and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CodeLoginFragment_ViewBinder implements ViewBinder<CodeLoginFragment> {
    @Override
    public Unbinder bind(Finder finder, CodeLoginFragment target, Object source) {
        return new CodeLoginFragment_ViewBinding<>(target, finder, source);
    }
}
