/*
 * Finds the refresh layout and the list in the source and assigns them to the fragment's fields,
 * and the finder throws if either is missing or has the wrong type. unbind nulls both fields and
 * drops the target, so a second call throws.
 */
package com.quatetia.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DynamicFragment_ViewBinding<T extends DynamicFragment> implements Unbinder {

    protected T target;

    public DynamicFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.mRecycler = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh = null;
        target.mRecycler = null;

        this.target = null;
    }
}
