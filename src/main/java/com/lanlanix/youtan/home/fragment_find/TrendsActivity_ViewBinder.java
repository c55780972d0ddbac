/*
 * Gives ButterKnife a binding for TrendsActivity by creating a TrendsActivity_ViewBinding that
 * looks up the activity's views in the given source.
 */
package com.lanlanix.youtan.home.fragment_find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
    @Override public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
        return new TrendsActivity_ViewBinding<>(target, finder, source);
    }
}
