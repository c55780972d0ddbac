/*
 * Lets ButterKnife bind a DenialIntoViewHolder: bind only builds the matching binding, and the
 * Unbinder it returns later releases the holder's views.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DenialListActivity$DenialIntoViewHolder_ViewBinder implements ViewBinder<DenialListActivity.DenialIntoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, DenialListActivity.DenialIntoViewHolder target, Object source) {
        return new DenialListActivity$DenialIntoViewHolder_ViewBinding<>(target, finder, source);
    }
}
