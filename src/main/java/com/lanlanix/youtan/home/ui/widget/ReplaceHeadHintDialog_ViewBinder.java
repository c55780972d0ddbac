/*
 * Butter Knife factory for ReplaceHeadHintDialog: bind creates a ReplaceHeadHintDialog_ViewBinding
 * that fills the dialog's view fields from source.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReplaceHeadHintDialog_ViewBinder implements ViewBinder<ReplaceHeadHintDialog> {

    public ReplaceHeadHintDialog_ViewBinder() {
    }

    public Unbinder bind(Finder finder, ReplaceHeadHintDialog target, Object source) {
        return new ReplaceHeadHintDialog_ViewBinding(target, finder, source);
    }
}
