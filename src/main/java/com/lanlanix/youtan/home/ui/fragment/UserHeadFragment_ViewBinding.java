/*
 * Links UserHeadFragment's cover and recordPreview fields to required views found in the source,
 * and clears them again on unbind. Each instance serves one binding. After unbind its target is
 * null, so a second call throws IllegalStateException instead of running again.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.luck.picture.lib.R;

public class UserHeadFragment_ViewBinding<T extends UserHeadFragment> implements Unbinder {
    protected T target;

    public UserHeadFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.cover = finder.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.recordPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'recordPreview'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.cover = null;
        target.recordPreview = null;
        this.target = null;
    }
}
