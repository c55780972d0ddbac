/*
 * Produces the SetUserInfoActivity_ViewBinding whose constructor binds every view. The caller
 * keeps the returned Unbinder so it can clear them later.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserInfoActivity_ViewBinder implements ViewBinder<SetUserInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, SetUserInfoActivity target, Object source) {
        // Binding happens entirely inside this constructor. Lookup failures therefore surface from
        // bind itself.
        return new SetUserInfoActivity_ViewBinding<>(target, finder, source);
    }
}
