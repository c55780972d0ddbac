/*
 * Connects ButterKnife to LoginDialogFragment: bind passes the target, finder and source to a
 * LoginDialogFragment_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.new_login.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginDialogFragment_ViewBinder implements ViewBinder<LoginDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, LoginDialogFragment target, Object source) {
        return new LoginDialogFragment_ViewBinding<>(target, finder, source);
    }
}
