/*
 * Builds the binding that wires a ReplyToDialog's views from source and returns it as the Unbinder
 * used to clear them.
 */
package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplyToDialog_ViewBinder implements ViewBinder<ReplyToDialog> {
    @Override
    public Unbinder bind(Finder finder, ReplyToDialog target, Object source) {
        return new ReplyToDialog_ViewBinding<>(target, finder, source);
    }
}
