/*
 * Connects ButterKnife to LoginFrameActivity: bind passes the target, finder and source to a
 * LoginFrameActivity_ViewBinding and returns it as the Unbinder.
 */
package com.lanlanix.youtan.new_login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginFrameActivity_ViewBinder implements ViewBinder<LoginFrameActivity> {
    @Override
    public Unbinder bind(Finder finder, LoginFrameActivity target, Object source) {
        return new LoginFrameActivity_ViewBinding<>(target, finder, source);
    }
}
