/*
 * Butter Knife factory for SelectAgeDialog: bind returns a SelectAgeDialog_ViewBinding that fills
 * the dialog's view fields.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAgeDialog_ViewBinder implements ViewBinder<SelectAgeDialog> {

    public SelectAgeDialog_ViewBinder() {
    }

    public Unbinder bind(Finder finder, SelectAgeDialog target, Object source) {
        return new SelectAgeDialog_ViewBinding(target, finder, source);
    }
}
