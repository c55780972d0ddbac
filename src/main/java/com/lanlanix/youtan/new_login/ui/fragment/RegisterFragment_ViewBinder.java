/*
 * Creates a RegisterFragment_ViewBinding for the fragment being bound and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.lanlanix.youtan.new_login.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterFragment_ViewBinder implements ViewBinder<RegisterFragment> {
    @Override
    public Unbinder bind(Finder finder, RegisterFragment target, Object source) {
        return new RegisterFragment_ViewBinding<>(target, finder, source);
    }
}
