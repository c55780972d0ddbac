/*
 * Assigns the dialog's rangeSeekBar field from the range_seek_bar view, which must exist and be a
 * BidirectionalSeekBar. unbind clears that field and the target.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.guyj.BidirectionalSeekBar;
import com.lanlanix.youtan.R;

public class SelectAgeDialog_ViewBinding<T extends SelectAgeDialog> implements Unbinder {


    protected T target;

    @UiThread
    public SelectAgeDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.rangeSeekBar = finder.findRequiredViewAsType(source, R.id.range_seek_bar, "field 'rangeSeekBar'", BidirectionalSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes any later call fail here with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rangeSeekBar = null;

        this.target = null;
    }
}
