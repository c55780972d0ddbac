/*
 * Implements Butter Knife's ViewBinder for QuickSetUserInfoBySelfActivity: each bind call builds a
 * new QuickSetUserInfoBySelfActivity_ViewBinding and returns it as the Unbinder used later to
 * release it.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickSetUserInfoBySelfActivity_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity> {
    @Override
    public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity quickSetUserInfoBySelfActivity, Object obj) {
        return new QuickSetUserInfoBySelfActivity_ViewBinding<>(quickSetUserInfoBySelfActivity, finder, obj);
    }
}
