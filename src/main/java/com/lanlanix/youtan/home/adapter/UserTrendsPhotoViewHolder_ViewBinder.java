/*
 * Creates the binding object that binds, and later unbinds, a UserTrendsPhotoViewHolder's views,
 * passing the target, finder and source to it unchanged.
 */
package com.lanlanix.youtan.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserTrendsPhotoViewHolder_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder> {
    @Override public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder target, Object source) {
        return new UserTrendsPhotoViewHolder_ViewBinding<>(target, finder, source);
    }
}
