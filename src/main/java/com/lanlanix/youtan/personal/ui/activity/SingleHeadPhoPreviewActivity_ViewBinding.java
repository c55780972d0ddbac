/*
 * Binds three views of a SingleHeadPhoPreviewActivity and clears them again on unbind. The
 * constructor looks up pv, pb and ivTopback by id through the Finder and throws if any is absent
 * or of another class. unbind nulls those fields and the activity reference, so a second unbind
 * throws.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

import uk.co.senab.photoview.PhotoView;

public class SingleHeadPhoPreviewActivity_ViewBinding<T extends SingleHeadPhoPreviewActivity> implements Unbinder {
    protected T target;

    public SingleHeadPhoPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // pv must be a PhotoView from the uk.co.senab.photoview library, not a plain ImageView, or
        // the typed lookup fails.
        target.pv = finder.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
        target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    }

    @Override
    public void unbind() {
        SingleHeadPhoPreviewActivity target = this.target;
        // A null target means unbind already ran, and repeating it is reported as an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pv = null;
        target.pb = null;
        target.ivTopback = null;

        // Cleared after the fields, so the guard above catches every later call.
        this.target = null;
    }
}
