/*
 * Fills the dialog's title, image and checkbox fields with required views, and routes clicks on
 * the i-know image to onViewClicked. unbind reverses this and may run only once.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ReplaceHeadHintDialog_ViewBinding<T extends ReplaceHeadHintDialog> implements Unbinder {
    protected T target;

    private View iKnowView;

    @UiThread
    public ReplaceHeadHintDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // layout must contain all three.
        target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.hintImage = finder.findRequiredViewAsType(source, R.id.hint_image, "field 'hintImage'", ImageView.class);
        target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);

        // Kept in a field so that unbind can detach its click listener later.
        iKnowView = finder.findRequiredView(source, R.id.image_i_know, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives too soon after the previous one, so
        // rapid taps call onViewClicked just once.
        iKnowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleTv = null;
        target.hintImage = null;
        target.checkbox = null;

        iKnowView.setOnClickListener(null);
        iKnowView = null;

        this.target = null;
    }
}
