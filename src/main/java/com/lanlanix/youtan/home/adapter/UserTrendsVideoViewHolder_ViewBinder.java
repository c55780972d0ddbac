/*
 * Creates the ButterKnife binding for a UserTrendsVideoViewHolder and returns it as the Unbinder
 * the caller later uses to release the views.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsVideoViewHolder_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsVideoViewHolder target, Object source) {
        return new UserTrendsVideoViewHolder_ViewBinding<>(target, finder, source);
    }
}
