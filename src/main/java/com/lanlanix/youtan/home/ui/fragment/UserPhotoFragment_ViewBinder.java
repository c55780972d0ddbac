/*
 * Hands ButterKnife a UserPhotoFragment_ViewBinding for the target fragment, with views looked up
 * in source through the finder.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPhotoFragment_ViewBinder implements ViewBinder<UserPhotoFragment> {
    @Override
    public Unbinder bind(Finder finder, UserPhotoFragment target, Object source) {
        return new UserPhotoFragment_ViewBinding<>(target, finder, source);
    }
}
