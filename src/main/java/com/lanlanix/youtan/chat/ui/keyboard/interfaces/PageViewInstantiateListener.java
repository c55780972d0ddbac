/*
 * Builds the view shown at a pager position from a PageEntity. PageEntity itself hands this call
 * off to a listener of this type.
 */
package com.lanlanix.youtan.chat.ui.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.chat.ui.keyboard.data.PageEntity;

public interface PageViewInstantiateListener<T extends PageEntity> {
    public View instantiateItem(ViewGroup container, int position, T pageEntity);
}
