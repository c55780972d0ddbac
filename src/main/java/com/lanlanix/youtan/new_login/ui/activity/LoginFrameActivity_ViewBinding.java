/*
 * Sets the activity's frameLayout field to the FrameLayout with id frame_layout and clears it on
 * unbind; the target is held only between those two calls.
 */
package com.lanlanix.youtan.new_login.ui.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/** Binds the login screen's frame layout, which holds the login pages. */
public class LoginFrameActivity_ViewBinding<T extends LoginFrameActivity> implements Unbinder {
    protected T target;

    public LoginFrameActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.frameLayout = null;
        this.target = null;
    }
}
