/*
 * Butter Knife factory that creates a DebugLoginActivity_ViewBinding to attach the activity's
 * three text views.
 */
package com.quatetia;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DebugLoginActivity_ViewBinder
        implements ViewBinder<DebugLoginActivity> {
    @Override
    public Unbinder bind(Finder finder, DebugLoginActivity target, Object source) {
        return new DebugLoginActivity_ViewBinding<>(target, finder, source);
    }
}
