/*
 * Wires the reply dialog's four TextViews into the target's fields and routes their clicks to its
 * onViewClicked method. The constructor finds each view by id in source, casts it to TextView,
 * keeps it in a private field and attaches a debounced listener. unbind nulls the target's fields,
 * detaches and drops each kept listener, and then clears the target. It must run at most once,
 * because a second call throws.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ReplyToDialog_ViewBinding<T extends ReplyToDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; null marks the bindings as cleared.
     */
    protected T target;

    /**
     * This and the three fields below keep each clickable view so its listener can be removed in
     * unbind.
     */
    private View view2131756745;

    private View view2131756746;

    private View view2131756747;

    private View view2131756748;

    /**
     * Each required lookup throws if its id is missing from source, with the description string
     * naming the field and method in the error.
     */
    public ReplyToDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Views are found as plain View, then cast, so the same object gets both the field
        // assignment and the listener.
        view = finder.findRequiredView(source, R.id.replyto_cancel, "field 'replytoCancel' and method 'onViewClicked'");
        target.replytoCancel = finder.castView(view, R.id.replyto_cancel, "field 'replytoCancel'", TextView.class);
        view2131756745 = view;
        // The debounced listener suppresses further clicks on any debounced view until the current
        // main-thread message ends, so a fast double tap dismisses the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners forward to the same method, which picks the action from the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replyto_txt1, "field 'replytoTxt1' and method 'onViewClicked'");
        target.replytoTxt1 = finder.castView(view, R.id.replyto_txt1, "field 'replytoTxt1'", TextView.class);
        view2131756746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replyto_txt2, "field 'replytoTxt2' and method 'onViewClicked'");
        target.replytoTxt2 = finder.castView(view, R.id.replyto_txt2, "field 'replytoTxt2'", TextView.class);
        view2131756747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replyto_txt3, "field 'replytoTxt3' and method 'onViewClicked'");
        target.replytoTxt3 = finder.castView(view, R.id.replyto_txt3, "field 'replytoTxt3'", TextView.class);
        view2131756748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the dialog's TextView fields are null, so its click handler must not run
        // after unbind.
        target.replytoCancel = null;
        target.replytoTxt1 = null;
        target.replytoTxt2 = null;
        target.replytoTxt3 = null;

        // Listeners are removed through the kept views because the target's fields are already
        // null at this point.
        view2131756745.setOnClickListener(null);
        view2131756745 = null;
        view2131756746.setOnClickListener(null);
        view2131756746 = null;
        view2131756747.setOnClickListener(null);
        view2131756747 = null;
        view2131756748.setOnClickListener(null);
        view2131756748 = null;

        // Clearing the target makes any later unbind call throw.
        this.target = null;
    }
}
