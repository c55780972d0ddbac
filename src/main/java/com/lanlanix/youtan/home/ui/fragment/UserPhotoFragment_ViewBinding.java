/*
 * Assigns the fragment's headbanner field from the source when constructed, and sets it back to
 * null on unbind. The target is cleared at the same time, so a second unbind throws
 * IllegalStateException instead of running again.
 */
package com.lanlanix.youtan.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.MZbanner.MZBannerView;

public class UserPhotoFragment_ViewBinding<T extends UserPhotoFragment> implements Unbinder {
    protected T target;

    public UserPhotoFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.headbanner = finder.findRequiredViewAsType(source, R.id.headbanner, "field 'headbanner'", MZBannerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.headbanner = null;
        this.target = null;
    }
}
