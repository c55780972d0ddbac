/*
 * Creates a NewSpeedVideoActivity_ViewBinding, whose constructor binds the target's views at once;
 * the returned Unbinder later releases them.
 */
package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSpeedVideoActivity_ViewBinder implements ViewBinder<NewSpeedVideoActivity> {
    @Override public Unbinder bind(Finder finder, NewSpeedVideoActivity target, Object source) {
        return new NewSpeedVideoActivity_ViewBinding<>(target, finder, source);
    }
}
