/*
 * Returns a new SingleHeadPhoPreviewActivity_ViewBinding, which binds the activity's views in its
 * constructor. The returned Unbinder later clears them.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SingleHeadPhoPreviewActivity_ViewBinder implements ViewBinder<SingleHeadPhoPreviewActivity> {
    @Override
    public Unbinder bind(Finder finder, SingleHeadPhoPreviewActivity target, Object source) {
        // Any missing required view makes this call throw through the binding's constructor.
        return new SingleHeadPhoPreviewActivity_ViewBinding<>(target, finder, source);
    }
}
